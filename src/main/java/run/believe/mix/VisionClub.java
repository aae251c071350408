/*
 * Custom view that paints a quote row: product names with an optional numbered circle at the top
 * left, then a buy block and a sell block, each a rounded rectangle with a centred bold price and
 * a smaller caption beneath it. Values arrive through the setters or the public fields, and
 * refresh must be called afterwards because storing a value does not redraw. draw runs the three
 * painters in a fixed order on one shared Paint, and each painter sets its own colour, text size
 * and bold flag before drawing.
 */
package run.believe.mix;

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

import app.util.DensityUtil;

public class VisionClub extends View {
    /**
     * Every text and colour field starts from the same StringHelper lookup; the painters compare
     * buyPriceColor, sellPriceColor and positionNumber against that lookup to tell whether a value
     * was supplied.
     */
    public String productName = StringHelper.getString("", "");
    public String productSubName = StringHelper.getString("", "");
    public String sellPrice = StringHelper.getString("", "");
    public String buyPrice = StringHelper.getString("", "");
    /**
     * When enable is non-zero, sellPriceColor and buyPriceColor go through Color.parseColor, so
     * they must then be colour strings it accepts or drawing throws IllegalArgumentException.
     */
    public String sellPriceColor = StringHelper.getString("", "");
    public String buyPriceColor = StringHelper.getString("", "");
    public String positionNumber = StringHelper.getString("", "");
    public String percent = StringHelper.getString("", "");
    public String percentColor = StringHelper.getString("", "");
    /**
     * highPriceColor and lowPriceColor are drawn as caption text under the sell and buy blocks,
     * not used as colours.
     */
    public String highPriceColor = StringHelper.getString("", "");
    public String lowPriceColor = StringHelper.getString("", "");

    /**
     * When zero, a supplied buy or sell colour is replaced by R.color.recognizeaspect and the
     * product sub-name takes its zero-branch colour; any other value draws the supplied colours.
     */
    public int enable = 0;

    /**
     * Created by initPaint in both constructors; draw depends on it being non-null.
     */
    public Paint paint;

    public VisionClub(Context context) {
        super(context);

        initPaint();
    }

    /**
     * The buy block is 96dp wide and 25dp tall, 34dp from the top, with its left edge at a fixed
     * share of the view width.
     */
    public final void drawBuyBlock(Canvas canvas, int width, int height) {
        // The integer division happens before the cast, so a 1080px width gives 284040 / 375 =
        // 757, dropping the fraction.
        float left = (float) (width * 263 / 375 * 1.0);
        float top = DensityUtil.dp(getContext(), 34f);
        float paddingTop = DensityUtil.dp(getContext(), 17f);
        float right = left + DensityUtil.dp(getContext(), 96f);
        float bottom = top + DensityUtil.dp(getContext(), 25f);
        RectF rect = new RectF(left, top, right, bottom);

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // With no buy colour supplied, the fill is R.color.bridgealthough whatever enable holds.
        if (!buyPriceColor.equals(StringHelper.getString("", ""))) {
            if (enable == 0) {
                paint.setColor(getContext().getResources().getColor(R.color.recognizeaspect));
            } else {
                paint.setColor(Color.parseColor(buyPriceColor));
            }
        } else {
            paint.setColor(getContext().getResources().getColor(R.color.bridgealthough));
        }

        canvas.drawRoundRect(rect, 8, 8, paint);

        paint.setTextSize(DensityUtil.sp(getContext(), 16f));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(true);
        Rect boundPrice = new Rect();
        paint.getTextBounds(buyPrice, 0, buyPrice.length(), boundPrice);
        // Centres the price: a 288px-wide block and 100px-wide text give (288 - 100) / 2 = 94px on
        // each side.
        float paddingLeft = (right - left - (boundPrice.right - boundPrice.left)) / 2f;
        // Baseline centres the text height in the block: top 102, block 75 and text 36 tall give
        // 102 + 19.5 + 36 = 157.5.
        canvas.drawText(buyPrice, left + paddingLeft, top + (rect.height() - boundPrice.height()) / 2 + boundPrice.height(), paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(StringHelper.getString("", "")));
        paint.setTextSize(DensityUtil.sp(getContext(), 12f));
        Rect boundDown = new Rect();

        paint.getTextBounds(lowPriceColor, 0, lowPriceColor.length(), boundDown);

        // The caption starts 7sp left of the price text and its baseline sits 17dp below the
        // block, so it shifts with the price text's width.
        canvas.drawText(lowPriceColor, left + paddingLeft - DensityUtil.sp(getContext(), 7f), bottom + paddingTop, paint);
    }

    /**
     * Draws productSubName in bold 15sp at x = 2dp on a 24dp baseline, then productName in 12sp
     * 5dp to its right on the same baseline.
     */
    public final void drawProductBlock(Canvas canvas, int height) {
        float paddingTop = DensityUtil.dp(getContext(), 10f);
        float paddingLeft = DensityUtil.dp(getContext(), 2f);
        paint.setTextSize(DensityUtil.sp(getContext(), 15f));
        if (enable == 0) {
            paint.setColor(Color.parseColor(StringHelper.getString("", "")));
        } else {
            paint.setColor(Color.parseColor(StringHelper.getString("", "")));
        }
        paint.setFakeBoldText(true);

        // nameRect measures productSubName and subNameRect measures productName; both widths later
        // place the position circle.
        Rect nameRect = new Rect();
        paint.getTextBounds(productSubName, 0, productSubName.length(), nameRect);
        float baseY = DensityUtil.dp(getContext(), 24f);
        canvas.drawText(productSubName, paddingLeft, baseY, paint);

        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(StringHelper.getString("", "")));
        paint.setTextSize(DensityUtil.sp(getContext(), 12f));
        Rect subNameRect = new Rect();
        paint.getTextBounds(productName, 0, productName.length(), subNameRect);
        float posX = paddingLeft + nameRect.width() + DensityUtil.dp(getContext(), 5f);
        canvas.drawText(productName, posX, baseY, paint);


        // The numbered circle is drawn only when positionNumber differs from the StringHelper
        // default.
        if (!positionNumber.equals(StringHelper.getString("", ""))) {
            baseY += DensityUtil.dp(getContext(), 3f);
            paint.setColor(Color.parseColor(StringHelper.getString("", "")));
            // Radius 9dp; the centre lies one radius right of posX and half the sub-name's height
            // above the baseline after it moves down 3dp.
            int radius = DensityUtil.dp(getContext(), 9f);
            // 圆心横坐标从固定边距起算，不含左侧内边距
            posX = DensityUtil.dp(getContext(), 10f) + nameRect.width() + subNameRect.width();
            canvas.drawCircle(posX + radius, baseY - (nameRect.height() >> 1), radius, paint);


            paint.setTextSize(DensityUtil.sp(getContext(), 14f));
            paint.setColor(Color.parseColor(StringHelper.getString("", "")));
            paint.setFakeBoldText(false);

            Rect rect = new Rect();
            paint.getTextBounds(positionNumber, 0, positionNumber.length(), rect);
            // Centres the number on the circle: a 20 by 30px number on centre (200, 60) is drawn
            // at x 190, baseline 75.
            canvas.drawText(positionNumber, posX + radius - (rect.width() >> 1), baseY - (nameRect.height() >> 1) + (rect.height() >> 1), paint);
        }
    }

    /**
     * Mirrors drawBuyBlock with left = width * 145 / 375, so a 1080px width gives 156600 / 375 =
     * 417; with no sell colour the fill is R.color.investigateprofessor and the caption is
     * highPriceColor.
     */
    public final void drawSellBlock(Canvas canvas, int width, int height) {
        float left = (float) (width * 145 / 375 * 1.0);
        float right = left + DensityUtil.dp(getContext(), 96f);
        float paddingTop = DensityUtil.dp(getContext(), 17f);
        float top = DensityUtil.dp(getContext(), 34f);
        float bottom = top + DensityUtil.dp(getContext(), 25f);

        if (!sellPriceColor.equals(StringHelper.getString("", ""))) {
            if (enable == 0) {
                paint.setColor(getContext().getResources().getColor(R.color.recognizeaspect));
            } else {
                paint.setColor(Color.parseColor(sellPriceColor));
            }
        } else {
            paint.setColor(getContext().getResources().getColor(R.color.investigateprofessor));
        }

        RectF rect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rect, 8, 8, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(DensityUtil.sp(getContext(), 16f));
        paint.setFakeBoldText(true);

        Rect sellPriceRect = new Rect();
        paint.getTextBounds(sellPrice, 0, sellPrice.length(), sellPriceRect);
        float paddingLeft = (right - left - (sellPriceRect.right - sellPriceRect.left)) / 2f;
        canvas.drawText(sellPrice, left + paddingLeft, top + (rect.height() - sellPriceRect.height()) / 2 + sellPriceRect.height(), paint);

        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(StringHelper.getString("", "")));
        paint.setTextSize(DensityUtil.sp(getContext(), 12f));

        Rect boundDown = new Rect();
        paint.getTextBounds(highPriceColor, 0, highPriceColor.length(), boundDown);
        canvas.drawText(highPriceColor, left + paddingLeft - DensityUtil.sp(getContext(), 7f), bottom + paddingTop, paint);

    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw runs first so the background lies beneath the three blocks, which are then
        // painted in order on the shared paint.
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();

        drawProductBlock(canvas, height);

        drawBuyBlock(canvas, width, height);

        drawSellBlock(canvas, width, height);
    }

    public VisionClub(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    /**
     * 刷新组件
     */
    public void refresh() {
        // Only schedules a redraw; no setter calls it, so call it after changing values for them
        // to appear.
        invalidate();
    }

    /**
     * 初始化画笔
     */
    public final void initPaint() {
        // ANTI_ALIAS_FLAG smooths every shape and text this paint draws.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setBuyPriceColor(String buyPriceColor) {
        this.buyPriceColor = buyPriceColor;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    /**
     * Stores into highPriceColor, which drawSellBlock shows as caption text.
     */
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
