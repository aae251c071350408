/*
 * A custom View that paints a product row onto the canvas itself. The row has a bold title and a
 * smaller subtitle on the left, an optional circle badge after the title holding the position
 * number, and two rounded price cards on the right, each with a small caption below. Callers fill
 * the string fields through the setters and then call refresh(); draw() reads every field again on
 * each pass. One shared Paint is reused by every step, so each step resets the size, colour and
 * bold flag before it draws. Card positions scale against a 375-unit reference width, and sizes
 * are converted from dp or sp.
 */
package accomplish.increasingly.insist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.text2.StringHelper;

import hyh.ph.bn.R;

import display.DensityUtil;

public class DropYourself extends View {
    public String positionNumber;            //标题右侧仓位数字
    public String productName;      //左边小标题
    public String productSubName;         //左边主标题
    public String percent;       //涨跌百分比
    public String percentColor;       //涨跌百分比颜色
    public String sellPrice;      //卖出价格
    public String sellPriceColor;      //卖出价格的颜色
    public String highPriceColor;//卖出价格的最高值
    public String buyPrice;        //买入价格
    public String buyPriceColor;        //买入价格的颜色
    public String lowPriceColor;        //买入价格的最低值
    public int enable;//启用状态

    public Paint paint;


    /**
     * Both constructors assign the same defaults. The draw methods call length() and equals on
     * these strings, so the setters must not be passed null.
     */
    public DropYourself(Context context)
    {
        super(context);
        productName =StringHelper.combine("", "");
        productSubName = StringHelper.combine("", "");
        sellPrice =StringHelper.combine("", "");
        buyPrice = StringHelper.combine("", "");
        sellPriceColor = StringHelper.combine("", "");
        buyPriceColor = StringHelper.combine("", "");
        positionNumber = StringHelper.combine("", "");
        percent = StringHelper.combine("", "");
        percentColor = StringHelper.combine("", "");
        highPriceColor = StringHelper.combine("", "");
        lowPriceColor = StringHelper.combine("", "");
        enable =0;
        initPaint();
    }

    public DropYourself(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        productName =StringHelper.combine("", "");
        productSubName = StringHelper.combine("", "");
        sellPrice =StringHelper.combine("", "");
        buyPrice = StringHelper.combine("", "");
        sellPriceColor = StringHelper.combine("", "");
        buyPriceColor = StringHelper.combine("", "");
        positionNumber = StringHelper.combine("", "");
        percent = StringHelper.combine("", "");
        percentColor = StringHelper.combine("", "");
        highPriceColor = StringHelper.combine("", "");
        lowPriceColor = StringHelper.combine("", "");
        enable =0;
        initPaint();
    }

    /**
     * Only schedules a redraw; the setters store values without invalidating, so refresh() must
     * follow them.
     */
    public void refresh() {
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the background and any onDraw content first, so everything below is
        // drawn on top.
        super.draw(canvas);

        int width = getWidth();
        int height = getHeight();

        //左边文字
        drawProductInfo(canvas, height);

        //买入价格
        drawTopCard(canvas, width,height);

        //卖出价格
        drawBottomCard(canvas, width, height);

        drawExtra(canvas);
    }

    public final void drawTopCard(Canvas canvas, int width, int height){
        // The integer product and quotient are computed before the 1.0, so the result truncates.
        // For example, width 1080 gives 1080 * 269 / 375 = 774.
        float startX = (float) (width * 269 / 375 * 1.0);
        float startY = DensityUtil.dp2px(getContext(), 12);
        float offY = DensityUtil.dp2px(getContext(), 19);
        float desHight = DensityUtil.dp2px(getContext(), 90);
        float desWdith = DensityUtil.dp2px(getContext(), 30);
        RectF oval = new RectF();// 设置个新的长方形
        // The card is 90dp wide and 30dp tall, with its top 12dp from the view top.
        oval.set(startX, startY, startX + desHight, desWdith + startY);
        paint.setStyle(Paint.Style.FILL);//设置填满
        paint.setAntiAlias(true);

        // If buyPriceColor still equals the constructors' default, a fixed resource colour is
        // used. Otherwise enable 0 forces another resource colour, and any other value parses
        // buyPriceColor, which must then be a colour string Color.parseColor accepts.
        if (!buyPriceColor.equals(StringHelper.combine("", ""))) {
            if (enable == 0) {
                paint.setColor(getContext().getResources().getColor(R.color.recognizeaspect));
            } else {
                paint.setColor(Color.parseColor(buyPriceColor));
            }
        } else {
            paint.setColor(getContext().getResources().getColor(R.color.bridgealthough));
        }

        // The corner radii are raw pixels, not dp.
        canvas.drawRoundRect(oval, 8, 8, paint);

        paint.setTextSize(DensityUtil.sp2px(getContext(), 19));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(false);
        Rect numRect = new Rect();
        String sellPriceStr = buyPrice;
        paint.getTextBounds(sellPriceStr, 0, sellPriceStr.length(), numRect);
        float numWidth = numRect.right - numRect.left; //文字宽度
        float numHeight = numRect.height(); //文字据顶高度
        // The text is centred in the card. The left edge is offset by half the spare width, and
        // the baseline sits at startY plus half the spare height plus the text height. For
        // example, at 3x density with startY 36px, card height 90px and text height 40px, the
        // baseline is 36 + 25 + 40 = 101.
        float numX = startX + (desHight - numWidth) / 2f;
        float numY = startY + (oval.height() - numHeight) / 2f + numRect.height();
        canvas.drawText(sellPriceStr, numX, numY, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(StringHelper.combine("", "")));
        paint.setTextSize(DensityUtil.sp2px(getContext(), 13));
        Rect highPriceRect = new Rect();
        paint.getTextBounds(lowPriceColor, 0, lowPriceColor.length(), highPriceRect);
        // The lowPriceColor string is drawn as the caption text. Its baseline is 19dp below the
        // card bottom, and it starts 7sp left of the price text.
        canvas.drawText(lowPriceColor, numX-DensityUtil.sp2px(getContext(), 7), desWdith + startY + offY, paint);
    }


    /**
     * 绘制卖出价格按钮
     */
    public final void drawBottomCard(Canvas canvas, int width, int height) {
        // Same truncating scale as the top card. For example, width 1080 gives 1080 * 160 / 375 =
        // 460.
        float startX = (float) (width * 160 / 375 * 1.0);
        float offY = DensityUtil.dp2px(getContext(), 90);
        float offX = DensityUtil.dp2px(getContext(), 19);
        float startY = DensityUtil.dp2px(getContext(), 12);
        float desHight = DensityUtil.dp2px(getContext(), 30);


        // Same colour rule as the top card, keyed on sellPriceColor and using a different fallback
        // resource when it still holds the default.
        if (!sellPriceColor.equals(StringHelper.combine("", ""))) {
            if (enable == 0) {
                paint.setColor(getContext().getResources().getColor(R.color.recognizeaspect));
            } else {
                paint.setColor(Color.parseColor(sellPriceColor));
            }
        } else {
            paint.setColor(getContext().getResources().getColor(R.color.investigateprofessor));
        }

        RectF oval = new RectF();// 设置个新的长方形
        oval.set(startX, startY, startX + offY, desHight + startY);
        canvas.drawRoundRect(oval, 8, 8, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(DensityUtil.sp2px(getContext(), 19));
        paint.setFakeBoldText(false);
        Rect numRect = new Rect();
        String sellPriceStr = sellPrice;
        paint.getTextBounds(sellPriceStr, 0, sellPriceStr.length(), numRect);
        float numWidth = numRect.right - numRect.left; //文字宽度
        float numHeight = numRect.height(); //文字据顶高度
        float numX = startX + (offY - numWidth) / 2f;
        float numY = startY + (oval.height() - numHeight) / 2f + numRect.height();
        canvas.drawText(sellPriceStr, numX, numY, paint);


        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(StringHelper.combine("", "")));
        paint.setTextSize(DensityUtil.sp2px(getContext(), 13));
        Rect highPriceRect = new Rect();
        paint.getTextBounds(highPriceColor, 0, highPriceColor.length(), highPriceRect);
        // The highPriceColor string is the caption, with its baseline 19dp below this card's
        // bottom.
        canvas.drawText(highPriceColor, numX-DensityUtil.sp2px(getContext(), 7), desHight + startY + offX, paint);
    }

    /**
     * 绘制左侧title
     */
    public final void drawProductInfo(Canvas canvas, int height) {
        // Here startX (10dp) serves as the gap between the two lines, and offY (2dp) is the left x
        // of the text.
        float startX = DensityUtil.dp2px(getContext(), 10);
        float offY = DensityUtil.dp2px(getContext(), 2);
        paint.setTextSize(DensityUtil.sp2px(getContext(), 17));
        if (enable == 0) {
            paint.setColor(Color.parseColor(StringHelper.combine("", "")));
        } else {
            paint.setColor(Color.parseColor(StringHelper.combine("", "")));
        }

        paint.setFakeBoldText(true);

        Rect numRect = new Rect();
        paint.getTextBounds(productSubName, 0, productSubName.length(), numRect);
        int numHeight = numRect.height(); //文字据顶高度
        // This centres a block two title-heights tall, and titleY is the first line's baseline.
        // For example, height 150 and title height 40 give ((150 - 80) >> 1) + 40 = 75; the title
        // is then drawn 5dp higher.
        float titleY = ((height - numHeight * 2) >> 1) + numHeight;
        canvas.drawText(productSubName, offY, titleY - DensityUtil.dp2px(getContext(), 5), paint);

        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(StringHelper.combine("", "")));
        paint.setTextSize(DensityUtil.sp2px(getContext(), 13));
        Rect numRect2 = new Rect();
        paint.getTextBounds(productName, 0, productName.length(), numRect2);
        float numHeight2 = numRect2.height(); //文字据顶高度
        // The subtitle baseline is its own height plus 10dp below titleY.
        canvas.drawText(productName, offY, titleY + numHeight2 + startX, paint);

        // The badge is drawn only after setPositionNumber has changed the field from its
        // constructor default.
        if (!positionNumber.equals(StringHelper.combine("", ""))) {
            float circleCenterY = titleY - DensityUtil.dp2px(getContext(), 3);
            paint.setColor(Color.parseColor(StringHelper.combine("", "")));
            int radius = DensityUtil.dp2px(getContext(), 9);
            // The circle's centre x is title width + 2dp + radius + 2dp, so its left edge sits 2dp
            // past the title's end. Its centre y is 3dp above titleY, raised by half the title
            // height.
            canvas.drawCircle(numRect.width() + offY + radius + offY, circleCenterY - (numRect.height() >> 1), radius, paint);

            paint.setTextSize(DensityUtil.sp2px(getContext(), 14));
            paint.setColor(Color.parseColor(StringHelper.combine("", "")));
            paint.setFakeBoldText(false);

            Rect numRect3 = new Rect();
            paint.getTextBounds(positionNumber, 0, positionNumber.length(), numRect3);
            int numHeight3 = numRect3.height(); //文字据顶高度
            // The number is centred on the circle: half its width is subtracted from the centre x,
            // and the baseline is moved down by half its height.
            canvas.drawText(positionNumber, numRect.width() + offY + radius + offY - (numRect3.width() >> 1), circleCenterY - (numRect.height() >> 1) + (numHeight3 >> 1), paint);
        }
    }

    public final void drawExtra(Canvas canvas) {

    }


    /**
     * Called by both constructors, so paint exists before the first draw.
     */
    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setBuyPriceColor(String buyPriceColor) {
        this.buyPriceColor = buyPriceColor;
    }

    /**
     * enable 0 makes a card whose colour string is set use the fixed resource colour; any other
     * value uses the parsed string.
     */
    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setHightPriceColor(String hightPriceColor) {
        this.highPriceColor = hightPriceColor;
    }

    public void setLowPriceColor(String lowPriceColor) {
        this.lowPriceColor = lowPriceColor;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setPercentColor(String percentColor) {
        this.percentColor = percentColor;
    }

    public void setPositionNumber(String positionNumber) {
        this.positionNumber = positionNumber;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSubName(String productSubName) {
        this.productSubName = productSubName;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setSellPriceColor(String sellPriceColor) {
        this.sellPriceColor = sellPriceColor;
    }


}
