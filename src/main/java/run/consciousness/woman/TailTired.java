/*
 * Draws one quote row by hand on a Canvas. It shows a two-line product name with an optional
 * ranked circle, an average-price value with a label under it, and a rounded rate box with an
 * optional arrow and its own label. Callers set the public string fields through the setters, pick
 * an arrow with setRaiseOrDown, and then call refresh(), because the setters only store values.
 * draw() runs the section painters in a fixed order, and they all share one Paint. Each painter
 * sets its own size, color and bold flag before drawing.
 */
package run.consciousness.woman;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import expand.market.abuse.owner.QuiteRepresent;

import app.text2.StringHelper;

import app.device2.DeviceHelper;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;

import move.incorporate.ceiling.lab.PerhapsPeak;

import util.DensityUtil;

public class TailTired extends View {

    /**
     * Every text field is passed to getTextBounds via length(), so none may be null when draw
     * runs. The setters do not check this.
     */
    public String productName = StringHelper.combine("", "");
    public String productSubName = StringHelper.combine("", "");
    public String ratePrice = StringHelper.combine("", "");
    public String avgPrice = StringHelper.combine("", "");
    public String avgColor = StringHelper.combine("", "");
    public String ratePriceColor = StringHelper.combine("", "");
    public String positionNumber = StringHelper.combine("", "");
    public Paint paint;
    public String highPriceText = StringHelper.combine("", "");
    public String lowPriceText = StringHelper.combine("", "");
    /**
     * In drawAvgPrice, 0 keeps the resource default color for the average price, and any other
     * value uses avgColor.
     */
    public int enable = 0;
    public Bitmap downArrow;
    public Bitmap upArrow;
    public Bitmap limitDownArrow;
    public Bitmap limitUpArrow;
    /**
     * This is the bitmap that drawRatePrice actually draws. It stays null until setRaiseOrDown
     * picks one of the four arrows, and while it is null no arrow is drawn.
     */
    public Bitmap arrowBitmap;

    public TailTired(Context context) {
        super(context);
        initPaint();
    }

    public TailTired(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();

        // The icons are sized at seven times the display density and are loaded only in this
        // constructor. A view built with the one-argument constructor keeps null arrows, so
        // setRaiseOrDown can only assign null and no arrow appears.
        int iconSize = (int) (DeviceHelper.getInstance().getDensity(QuiteRepresent.getApp()) * 7.0f);
        downArrow = AssetBitmaps.loadScaledBitmap(QuiteRepresent.getApp(), PerhapsPeak.arrow_white_down, iconSize);
        upArrow = AssetBitmaps.loadScaledBitmap(QuiteRepresent.getApp(), PerhapsPeak.arrow_white_up, iconSize);
        limitDownArrow = AssetBitmaps.loadScaledBitmap(QuiteRepresent.getApp(), PerhapsPeak.arrow_white_down, iconSize);
        limitUpArrow = AssetBitmaps.loadScaledBitmap(QuiteRepresent.getApp(), PerhapsPeak.arrow_white_up, iconSize);
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(Canvas canvas) {
        // The painters run left to right and each resets the shared Paint, so their order only
        // decides what overlaps, not which style they inherit.
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        drawProductName(canvas, height);
        drawAvgPrice(canvas, width, height);
        drawRatePrice(canvas, width, height);
        drawExtra(canvas);
    }

    /**
     * Needed after any setter, since the setters do not invalidate the view themselves.
     */
    public void refresh() {
        invalidate();
    }

    /**
     * 绘制均价及其下方文字
     */
    public final void drawAvgPrice(Canvas canvas, int width, int height) {
        // The multiply happens before the integer divide, so a 750 px wide view gives 750*163/375
        // = 326 px. The box spans from there to 326 px plus 80dp.
        float positionX = (float) ((width * 163 / 375) * 1.0); // 与左边框的距离
        float rectangleWidth = DensityUtil.dpToPx(getContext(), 80); // 框宽
        float boderHeight = DensityUtil.dpToPx(getContext(), 16);// 框底部到下方文字的距离
        float marginTop = DensityUtil.dpToPx(getContext(), 12); // 框顶部距离
        float rectangleHeight = DensityUtil.dpToPx(getContext(), 24);
        // avgColor is compared against the combine result. When it differs and enable is 0, the
        // resource color recognizeaspect still wins. Only when it differs and enable is non-zero
        // is avgColor parsed, and Color.parseColor throws if the string is not a color it accepts.
        if (!avgColor.equals(StringHelper.combine("", ""))) {
            if (enable == 0) {
                paint.setColor(getContext().getResources().getColor(R.color.recognizeaspect));// 默认颜色
            } else {
                paint.setColor(Color.parseColor(avgColor));
            }
        } else {
            paint.setColor(getContext().getResources().getColor(R.color.investigateprofessor));
        }
        // The rect is not painted. Only its height is used to center the value vertically.
        RectF rect = new RectF(positionX, marginTop, positionX + rectangleWidth, marginTop + rectangleHeight);
        paint.setTextSize(DensityUtil.spToPx(getContext(), 16));
        paint.setFakeBoldText(true);
        Rect bounds = new Rect();
        String avgText = avgPrice;
        paint.getTextBounds(avgText, 0, avgText.length(), bounds);
        float avgPositionX = positionX + (rectangleWidth - (bounds.right - bounds.left)) / 2;
        // This baseline centers the glyph bounds in the box. For example, a 12 px top, a 24 px box
        // and 16 px tall text give 12 + (24-16)/2 + 16 = 32.
        float avgPositionY = marginTop + (rect.height() - bounds.height()) / 2 + bounds.height();
        canvas.drawText(avgText, avgPositionX, avgPositionY, paint);
        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(StringHelper.combine("", "")));
        paint.setTextSize(DensityUtil.spToPx(getContext(), 12));
        Rect bounds1 = new Rect();
        String textD = highPriceText;
        paint.getTextBounds(textD, 0, textD.length(), bounds1);
        // The label's baseline sits 16dp below the box bottom, and its left edge starts 7sp left
        // of the value's left edge.
        canvas.drawText(highPriceText, avgPositionX - DensityUtil.spToPx(getContext(), 7), marginTop + rectangleHeight + boderHeight, paint);

    }

    /**
     * 绘制两行产品名称, 以及名次
     */
    public final void drawProductName(Canvas canvas, int height) {
        float vip = DensityUtil.dpToPx(getContext(), 10); // 两行文字的间距
        float biasx = DensityUtil.dpToPx(getContext(), 2); // 距离左边
        //画产品名
        paint.setTextSize(DensityUtil.spToPx(getContext(), 15));// 设置字体大小
        if (enable == 0) {
            paint.setColor(Color.parseColor(StringHelper.combine("", "")));
        } else {
            paint.setColor(Color.parseColor(StringHelper.combine("", "")));
        }
        paint.setFakeBoldText(true);
        Rect boundsRight = new Rect();
        String textR = productSubName;
        paint.getTextBounds(textR, 0, textR.length(), boundsRight);
        // Two lines' worth of sub-name height are centered in the view. For example, height 100
        // with text height 20 gives ((100-40)>>1)+20 = 50, and the sub-name baseline is then
        // lifted 5dp from there.
        float line2Y = ((height - boundsRight.height() * 2) >> 1) + boundsRight.height();   // 动态计算top
        canvas.drawText(productSubName, biasx, line2Y - DensityUtil.dpToPx(getContext(), 5), paint);
        //画第二行名称
        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(StringHelper.combine("", "")));
        paint.setTextSize(DensityUtil.spToPx(getContext(), 12));
        Rect bounds = new Rect();
        String textD = productName;
        paint.getTextBounds(textD, 0, textD.length(), bounds);
        // The smaller second line's baseline is its own text height plus 10dp below line2Y.
        canvas.drawText(productName, biasx, line2Y + bounds.height() + vip, paint);

        //画圆圈和名次
        if (!positionNumber.equals(StringHelper.combine("", ""))) {

            float luozhangAndRank = line2Y - DensityUtil.dpToPx(getContext(), 3);
            paint.setColor(Color.parseColor(StringHelper.combine("", "")));
            // 圆圈半径
            int luozhang = DensityUtil.dpToPx(getContext(), 9);
            // The circle's center is 2dp after the sub-name's measured width, plus 2dp margin and
            // one 9dp radius. It is centered vertically half a sub-name height above a baseline
            // 3dp higher than line2Y.
            canvas.drawCircle(boundsRight.width() + biasx + luozhang + biasx, luozhangAndRank - (boundsRight.height() >> 1), luozhang, paint);
            paint.setTextSize(DensityUtil.spToPx(getContext(), 14));
            paint.setColor(Color.parseColor(StringHelper.combine("", "")));
            paint.setFakeBoldText(false);
            Rect ranging = new Rect();
            String rank = positionNumber;
            // The rank's bounds are measured at 14sp so that half its width and height can center
            // it on the circle's center.
            paint.getTextBounds(rank, 0, rank.length(), ranging);
            // 名次文字在圆圈中居中
            canvas.drawText(positionNumber, boundsRight.width() + biasx + luozhang + biasx - (ranging.width() >> 1), luozhangAndRank - (boundsRight.height() >> 1) + (ranging.height() >> 1), paint);
        }
    }

    public void setEnable(int p) {
        this.enable = p;
    }

    public void setProductName(String productName) {
        this.productName = productName;

    }

    public void setProductSubName(String productSubName) {
        this.productSubName = productSubName;
    }

    public void setRatePrice(String ratePrice) {
        this.ratePrice = ratePrice;
    }

    public void setAvgPrice(String avg) {
        this.avgPrice = avg;
    }

    public void setAvgColor(String avgColor) {
        this.avgColor = avgColor;
    }

    public void setRatePriceColor(String ratePriceColor) {
        this.ratePriceColor = ratePriceColor;
    }

    public void setPositionNumber(String pos) {
        this.positionNumber = pos;
    }

    public void setHightPriceColor(String text) {
        this.highPriceText = text;
    }

    public void setLowPriceColor(String text) {
        this.lowPriceText = text;
    }

    /**
     * 涨跌幅外框的x从 positionX 到 positionX + rectangleWidth
     */
    public final void drawRatePrice(Canvas canvas, int width, int height) {
        /**
         * 绘制涨跌
         */
        float marginTop = DensityUtil.dpToPx(getContext(), 12); // 框顶部距离
        float boderHeight = DensityUtil.dpToPx(getContext(), 16);// 框底部到下方文字的距离
        float rectangleWidth = DensityUtil.dpToPx(getContext(), 80); //框宽
        float rectangleHeight = DensityUtil.dpToPx(getContext(), 24);// 框高
        // The same integer math as the average box applies: a 750 px wide view gives 750*269/375 =
        // 538 px.
        float positionX = (float) ((width * 269 / 375) * 1.0); // 与左边框 几分之几的距离
        RectF rect = new RectF(positionX, marginTop, positionX + rectangleWidth, marginTop + rectangleHeight);
        paint.setStyle(Paint.Style.FILL); // 设置填充样式 FILL,FILL_AND_STROKE（填充和笔触）
        paint.setAntiAlias(true); //设置抗锯齿
        if (!ratePriceColor.equals(StringHelper.combine("", ""))) {
            // Like avgColor, a non-default ratePriceColor must be a string Color.parseColor
            // accepts, or drawing throws.
            paint.setColor(Color.parseColor(ratePriceColor));
        } else {
            paint.setColor(getContext().getResources().getColor(R.color.bridgealthough));
        }
        // These radii are raw pixels, not dp, so the corners look smaller on denser screens.
        int xRadius = 8;
        int yRadius = 8;
        // 圆角属性 矩形边上的x轴 y轴 椭圆圆角半径
        canvas.drawRoundRect(rect, xRadius, yRadius, paint); //参数2：x方向上的圆角半径，参数3：y方向上的圆角半径
        // The box fill color must be replaced before the text is drawn, or the text would vanish
        // into the box.
        e_setTextStyle();
        Rect bounds = new Rect();
        String text = ratePrice;
        paint.getTextBounds(text, 0, text.length(), bounds);
        //设置涨跌幅居中
        float rateEdge = positionX + (rectangleWidth - (bounds.right - bounds.left)) / 2.0F;
        float rateHeight = (rect.height() - bounds.height()) / 2.0F + marginTop + bounds.height();
        // The centered x is shifted 4dp left to leave room for the arrow on the right.
        canvas.drawText(text, rateEdge - DensityUtil.dpToPx(getContext(), 4), rateHeight, paint);
        // 设置箭头
        if (arrowBitmap != null) {
            float arrowDis = marginTop + (rect.height() - arrowBitmap.getHeight()) / 2.0F;
            // The arrow starts 5 px past the text bounds' right edge measured from rateEdge, not
            // from the shifted draw x. It is centered vertically in the box by its own pixel
            // height.
            canvas.drawBitmap(arrowBitmap, bounds.right + rateEdge + 5.0F, arrowDis, null);
        }
        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(StringHelper.combine("", "")));
        paint.setTextSize(DensityUtil.spToPx(getContext(), 12));
        Rect minus = new Rect();
        String textc = lowPriceText;
        paint.getTextBounds(textc, 0, textc.length(), minus);
        // The low label is placed like the high label: 16dp under the box and 7sp left of
        // rateEdge.
        canvas.drawText(lowPriceText, rateEdge - DensityUtil.spToPx(getContext(), 7), marginTop + rectangleHeight + boderHeight, paint);
    }

    private void e_setTextStyle() {
        // As an ARGB int, -1 has every channel at full, which is opaque white.
        paint.setColor(-1); // 字体色
        paint.setTextSize(DensityUtil.spToPx(getContext(), 16));// 设置字体大小
        paint.setStyle(Paint.Style.FILL); // 设置填充
        paint.setFakeBoldText(false); //设置是否使用伪粗体文本
    }

    public final void drawExtra(Canvas canvas) {
        // 暂无额外绘制
    }

    /**
     * Codes 1 and 2 choose the up arrows, and 3 and 4 choose the down arrows. Any other value
     * leaves the previously chosen arrowBitmap in place.
     */
    public void setRaiseOrDown(int type) {

        switch (type) {
            case 1: // 向上箭头
                arrowBitmap = upArrow;
                break;
            case 2: // 向上箭头
                arrowBitmap = limitUpArrow;
                break;
            case 3: // 向下箭头
                arrowBitmap = limitDownArrow;
                break;
            case 4: // 向下箭头
                arrowBitmap = downArrow;
                break;
        }
    }

}
