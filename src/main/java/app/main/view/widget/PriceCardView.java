/*
 * Draws a price card by hand on a Canvas: product name and subtitle on the left, an optional
 * numbered circle, an average-price column and a current-price box with an up/down arrow. Callers
 * set the public string fields through the setters and then call refresh(), because the setters
 * only store values and never invalidate. draw() runs the draw steps in a fixed order over one
 * shared Paint, and each step resets the text size, color and bold it needs before drawing. Color
 * strings go through Color.parseColor, which throws on text it cannot parse.
 */
package app.main.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.device2.DeviceHelper;
import display.DensityUtil;
import hyh.ph.bn.R;
import image.assets.AssetBitmaps;
import lib.core.util.app.AppHolder;
import res.image.icon.common.Icons;
import app.text2.StringHelper;

/**
 * 简单的股票卡片
 */
public class PriceCardView extends View {

    //名称
    public String productName = StringHelper.combine("", "");
    //名称 副标题
    public String productSubName = StringHelper.combine("", "");
    //现价
    public String ratePrice = StringHelper.combine("", "");
    //均价
    public String avgPrice = StringHelper.combine("", "");
    //均价颜色
    public String avgColor = StringHelper.combine("", "");
    //现价颜色
    public String ratePriceColor = StringHelper.combine("", "");
    //文本
    public String positionNumber = StringHelper.combine("", "");
    //均价下方的文本
    public String highPriceColor = StringHelper.combine("", "");
    //现价下方的文本
    public String lowPriceColor = StringHelper.combine("", "");

    /**
     * 0 selects the first color branch in drawProductNames and, when avgColor is set, the resource
     * color in drawAvgPrice; any other value selects the other branch.
     */
    public int enable = 0;

    /**
     * Shared by every draw step, so style and anti-alias set in drawRatePrice stay in effect for
     * later frames.
     */
    public Paint paint;

    public Bitmap upArrow;
    public Bitmap downArrow;
    public Bitmap upArrowAlt;
    public Bitmap downArrowAlt;
    /**
     * Chosen by setRaiseOrDown; while null, drawRatePrice draws no arrow.
     */
    public Bitmap currentArrow;

    public PriceCardView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * Only this constructor loads the arrow bitmaps, at 7 times the device density in pixels;
     * views built with the one-argument constructor keep them null, so no arrow is ever drawn.
     */
    public PriceCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        int size = (int) (7*DeviceHelper.getInstance().getDensity(AppHolder.getApp()));
        downArrow = AssetBitmaps.loadScaledBitmap(AppHolder.getApp(), Icons.arrow_white_down, size);
        upArrow = AssetBitmaps.loadScaledBitmap(AppHolder.getApp(), Icons.arrow_white_up, size);
        downArrowAlt = AssetBitmaps.loadScaledBitmap(AppHolder.getApp(), Icons.arrow_white_down, size);
        upArrowAlt = AssetBitmaps.loadScaledBitmap(AppHolder.getApp(), Icons.arrow_white_up, size);
    }

    public void setPositionNumber(String positionNumber) {
        this.positionNumber = positionNumber;
    }

    public void setHightPriceColor(String colorString) {
        this.highPriceColor = colorString;
    }

    public void setLowPriceColor(String colorString) {
        this.lowPriceColor = colorString;
    }

    public void setProductSubName(String productSubName) {
        this.productSubName = productSubName;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }


    /**
     * Flags 1 to 4 pick one of the four loaded bitmaps; any other value leaves the current arrow
     * unchanged rather than clearing it.
     */
    public void setRaiseOrDown(int flag) {
        if (flag == 1) {
            currentArrow = upArrow;
        } else if (flag == 2) {
            currentArrow = upArrowAlt;
        } else if (flag == 3) {
            currentArrow = downArrowAlt;
        } else if (flag == 4) {
            currentArrow = downArrow;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The superclass draws the background first, so the card text lands on top of it.
        super.draw(canvas);

        int trueWidth = getWidth();
        int trueHeight = getHeight();

        /*画names*/
        drawProductNames(canvas, trueHeight);
        /*画avg价格*/
        drawAvgPrice(canvas, trueWidth, trueHeight);
        /*画rate价格*/
        drawRatePrice(canvas, trueWidth, trueHeight);
        /*画前景*/
        drawForeground(canvas);
    }

    public final void drawProductNames(Canvas canvas, int trueHeight) {
        // 副标题与名称之间的间距
        int margin = DensityUtil.dpToPx(getContext(), 10);
        // 左边距, 也用作圆点两侧的间距
        int margins = DensityUtil.dpToPx(getContext(), 2);

        paint.setTextSize(DensityUtil.spToPx(getContext(), 16));
        if (enable == 0) {
            paint.setColor(Color.parseColor(StringHelper.combine("", "")));
        } else {
            paint.setColor(Color.parseColor(StringHelper.combine("", "")));
        }
        paint.setFakeBoldText(true);
        Rect rest = new Rect();
        paint.getTextBounds(productSubName, 0, productSubName.length(), rest);
        // Subtraction binds before the shift, so this is half of (height minus two text heights)
        // plus one text height; with height 200 and text height 40 it gives (120 >> 1) + 40 = 100,
        // the baseline of the upper of two stacked lines centered vertically.
        float baseY = (trueHeight - rest.height() * 2 >> 1) + rest.height();
        float baseX = margins;
        canvas.drawText(productSubName, baseX, baseY - DensityUtil.dpToPx(getContext(), 5), paint);

        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(StringHelper.combine("", "")));
        paint.setTextSize(DensityUtil.spToPx(getContext(), 13));
        Rect rests = new Rect();
        paint.getTextBounds(productName, 0, productName.length(), rests);
        // The name sits one of its own text heights plus the 10dp margin below the subtitle
        // baseline.
        canvas.drawText(productName, baseX, rests.height() + baseY + margin, paint);

        // The circle and its number are drawn only when positionNumber differs from the combine
        // result, and positionNumber must not be null since its length is read.
        if (!positionNumber.equals(StringHelper.combine("", ""))) {
            float circleY = baseY - DensityUtil.dpToPx(getContext(), 3);
            paint.setColor(Color.parseColor(StringHelper.combine("", "")));
            int tradeRadius = DensityUtil.dpToPx(getContext(), 9);
            // The circle center sits right of the subtitle: subtitle width plus left margin, then
            // radius plus a 2dp gap.
            canvas.drawCircle(
                    (rest.width() + baseX) + tradeRadius + margins,
                    circleY - (rest.height() >> 1), tradeRadius, paint);


            paint.setTextSize(DensityUtil.spToPx(getContext(), 14));
            paint.setColor(Color.parseColor(StringHelper.combine("", "")));
            paint.setFakeBoldText(false);
            Rect restText = new Rect();
            paint.getTextBounds(positionNumber, 0, positionNumber.length(), restText);
            // Because baseX equals margins, this x is the circle center minus half the number
            // width, so the number is centered horizontally in the circle; y adds half its height
            // to center it vertically.
            canvas.drawText(positionNumber,
                    rest.width() + margins + tradeRadius + margins - (restText.width() >> 1),
                    circleY - (rest.height() >> 1) + (restText.height() >> 1), paint);
        }

    }

    public final void drawAvgPrice(Canvas canvas, int trueWidth, int trueHeight) {
        // Integer arithmetic runs before the double multiply, so the fraction is truncated; a
        // width of 1080 gives 176040 / 375 = 469, not 469.44.
        float rectLeft = (float) (trueWidth * 163 / 375 * 1.0);
        float rectTop = DensityUtil.dpToPx(getContext(), 12);
        float textMarign = DensityUtil.dpToPx(getContext(), 19);

        // 各方向长短可自行调整
        float rectWidth = DensityUtil.dpToPx(getContext(), 90);
        float rectHeight = DensityUtil.dpToPx(getContext(), 30);
        // When avgColor is empty a resource color is used; otherwise enable chooses between
        // another resource color and avgColor itself.
        if (!avgColor.equals(StringHelper.combine("", ""))) {
            if (enable == 0) {
                paint.setColor(getContext().getResources().getColor(R.color.recognizeaspect));
            } else {
                paint.setColor(Color.parseColor(avgColor));
            }
        } else {
            paint.setColor(getContext().getResources().getColor(R.color.investigateprofessor));
        }
        // This box is only used to center the average text; unlike drawRatePrice, nothing is
        // filled here.
        RectF rectF = new RectF(rectLeft, rectTop, rectWidth + rectLeft, rectHeight + rectTop);
        paint.setTextSize(DensityUtil.spToPx(getContext(), 18));
        paint.setFakeBoldText(true);

        String str = avgPrice;
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);
        float textWidth = (float) (bounds.right - bounds.left);
        float textX = rectLeft + (rectWidth - textWidth) / 2;
        float textHeight = (float) bounds.height();
        float rectHeights = (float) rectF.height();
        // Centers the text vertically: with a 90px box at top 36 and 39px-tall text, 36 + (90 -
        // 39) / 2 + 39 = 100.5 for the baseline.
        float textY = rectTop + (rectHeights - textHeight) / 2 + bounds.height();

        canvas.drawText(str, textX, textY, paint);

        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(StringHelper.combine("", "")));
        paint.setTextSize(DensityUtil.spToPx(getContext(), 13));
        Rect rests = new Rect();
        paint.getTextBounds(highPriceColor, 0, highPriceColor.length(), rests);
        // highPriceColor holds the text drawn 19dp below the box, shifted 7 units left of the
        // price text.
        canvas.drawText(highPriceColor, textX - DensityUtil.spToPx(getContext(), 7), rectHeight + rectTop + textMarign, paint);
    }

    public final void drawRatePrice(Canvas canvas, int trueWidth, int trueHeight) {
        // Same truncation as drawAvgPrice; a width of 1080 gives 290520 / 375 = 774, placing this
        // box right of the average column.
        float rectLeft = (float) (trueWidth * 269 / 375 * 1.0);
        float rectTop = DensityUtil.dpToPx(getContext(), 12);
        float textMarign = DensityUtil.dpToPx(getContext(), 19);

        // 各方向长短可自行调整
        float rectWidth = DensityUtil.dpToPx(getContext(), 90);
        float rectHeight = DensityUtil.dpToPx(getContext(), 30);
        RectF rectF = new RectF(rectLeft, rectTop, rectWidth + rectLeft, rectHeight + rectTop);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        if (!ratePriceColor.equals(StringHelper.combine("", ""))) {
            paint.setColor(Color.parseColor(ratePriceColor));
        } else {
            paint.setColor(getContext().getResources().getColor(R.color.bridgealthough));
        }

        // Fills the rounded box in ratePriceColor, or a resource color when that string is empty,
        // before the white price text is drawn over it.
        canvas.drawRoundRect(rectF, 8, 8, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(DensityUtil.spToPx(getContext(), 18));
        paint.setStyle(Paint.Style.FILL);
        paint.setFakeBoldText(false);

        String str = ratePrice;
        Rect bounds = new Rect();
        paint.getTextBounds(str, 0, str.length(), bounds);
        float textWidth = (float) (bounds.right - bounds.left);
        float textX = rectLeft + (rectWidth - textWidth) / 2;
        float textHeight = (float) bounds.height();
        float rectHeights = (float) rectF.height();
        float textY = rectTop + (rectHeights - textHeight) / 2 + bounds.height();

        // The price is drawn 4dp left of its centered position, leaving room for the arrow on its
        // right.
        canvas.drawText(str, textX - DensityUtil.dpToPx(getContext(), 4), textY, paint);
        if (currentArrow != null) {
            // The arrow is centered vertically in the box by its own bitmap height and placed 5px
            // past the right edge of the text bounds measured from the unshifted x.
            float arrowY = rectTop + (rectHeights - currentArrow.getHeight()) / 2;
            canvas.drawBitmap(currentArrow, textX + bounds.right + 5, arrowY, null);
        }
        paint.setFakeBoldText(false);
        paint.setColor(Color.parseColor(StringHelper.combine("", "")));
        paint.setTextSize(DensityUtil.spToPx(getContext(), 13));
        Rect rests = new Rect();
        paint.getTextBounds(lowPriceColor, 0, lowPriceColor.length(), rests);
        // lowPriceColor holds the text drawn under the price box, placed the same way as the label
        // under the average price.
        canvas.drawText(lowPriceColor, textX - DensityUtil.spToPx(getContext(), 7), rectHeight + rectTop + textMarign, paint);

    }

    public final void drawForeground(Canvas canvas) {

    }

    /**
     * Required after any setter, since the setters only store values and do not request a redraw.
     */
    public void refresh() {
        invalidate();
    }
    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRatePrice(String ratePrice) {
        this.ratePrice = ratePrice;
    }

    public void setRatePriceColor(String colorString) {
        this.ratePriceColor = colorString;
    }


    public void setAvgColor(String colorString) {
        this.avgColor = colorString;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }
}
