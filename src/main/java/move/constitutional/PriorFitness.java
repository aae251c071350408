/*
 * Draws a line chart of the marketPrice of each OpinionEngine in engines across the view's full
 * width, and fills the area between each segment and the top edge. setTextPaintColor stores a
 * colour state and a rounding precision and then requests a redraw. draw maps that state to a line
 * colour and a background, then calls drawChart, which scales prices between the minPrice and
 * maxPrice fields into the height above bottomMargin.
 */
package move.constitutional;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.text2.StringHelper;

import hello.trip.loss.potentially.OpinionEngine;

import hyh.ph.bn.R;

import java.util.ArrayList;

import numbers.NumberUtils;

import display.DensityUtil;

public class PriorFitness extends View {
    public Paint linePaint;
    public Paint fillPaint;
    public float bottomMargin = 0;
    public float strokeDp = 0;
    public static String tagKey = StringHelper.combine("", "");
    public ArrayList<OpinionEngine> engines;
    public int precision = 0;
    public int extraValue = 0;


    public PriorFitness(Context context) {
        super(context);
        initPaints();
    }

    public PriorFitness(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    //初始化画笔等
    public final void initPaints() {
        bottomMargin = DensityUtil.dpToPx(getContext(), 18F);
        strokeDp = DensityUtil.dpToPx(getContext(), 1F);
        // 画笔配置
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(strokeDp);
        linePaint.setStyle(Paint.Style.FILL);
        // 填充区域
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getContext().getResources().getColor(R.color.framenut));
    }

    public float maxPrice = 0;
    public float minPrice = 0;

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Nothing is drawn until engines holds at least one entry, and a single entry still draws
        // nothing because each segment needs a following point.
        if (null == engines || engines.size() < 1)
            return;

        final int chartWidth = getWidth();
        final int chartHeight = getHeight();
        //折线趋势
        int NumberValue = 0;
        // States 1 and 4 share a colour and a background, as do states 2 and 3. A state outside 0
        // to 4 also leaves the background unchanged.
        switch (colorState) {
            case 0:
                NumberValue = R.color.recognizeaspect;
                setBackgroundResource(R.drawable.solidmanufacturer);
                break;
            case 1:
                NumberValue = R.color.aggressivedefend;
                setBackgroundResource(R.drawable.occupyinterpret);
                break;
            case 2:
                NumberValue = R.color.operatingrapidly;
                setBackgroundResource(R.drawable.agreementsnow);
                break;
            case 3:
                NumberValue = R.color.operatingrapidly;
                setBackgroundResource(R.drawable.agreementsnow);
                break;
            case 4:
                NumberValue = R.color.aggressivedefend;
                setBackgroundResource(R.drawable.occupyinterpret);
                break;
        }
        // 其他状态不改变线条颜色
        if (NumberValue != 0)
            linePaint.setColor(getContext().getResources().getColor(NumberValue));
        drawChart(canvas, chartWidth, chartHeight);
    }

    public int colorState = 0;

    /**
     * 设置折线颜色状态、价格精度及附加值并重绘
     */
    public void setTextPaintColor(int colorState, int max, int min) {
        // drawChart uses precision as the rounding argument for the price range, and invalidate
        // schedules a new draw.
        this.colorState = colorState;
        this.precision = max;
        this.extraValue = min;
        this.invalidate();
    }

    /**
     * 画折线图
     *
     * @param canvas
     * @param chartWidth
     * @param chartHeight
     */
    public final void drawChart(Canvas canvas, int chartWidth, int chartHeight) {
        float left = 0F;
        float right = chartWidth;
        //两个点之间的间距
        float offsetX = NumberUtils.round(2, (right - left) / (engines.size() - 1));

        // 每单位价格对应的高度
        float YScaleMulti = NumberUtils.round(precision, maxPrice - minPrice);
        if (YScaleMulti == 0)
            YScaleMulti = 1;
        // Worked example: a height of 218 px, a bottomMargin of 18 px, maxPrice 12 and minPrice 10
        // give 200 / 2 = 100 px per unit, so a price of 11 lands at y = 200 - 1 * 100 = 100.
        YScaleMulti = NumberUtils.round(2, ((float) chartHeight - bottomMargin) / YScaleMulti);

        float fromX = -1;
        float fromY = -1;
        float toX = -1;
        float toY = -1;

        for (int i = 0; i < engines.size(); i++) {
            OpinionEngine fromTimeExtraInfo;
            OpinionEngine toTimeExtraInfo;

            fromTimeExtraInfo = engines.get(i);
            // A null entry skips both the segment that starts at it and, through the check below,
            // the segment that ends at it, which leaves a gap in the line.
            if (null == fromTimeExtraInfo)
                continue;

            // minPrice maps to the line just above bottomMargin and higher prices move up the
            // view. Prices above maxPrice go past the top edge.
            fromY = NumberUtils.round(2, (float) (chartHeight - bottomMargin) - ((float) fromTimeExtraInfo.marketPrice - minPrice) * YScaleMulti);


            if (i + 1 < engines.size()) {

                toTimeExtraInfo = engines.get(i + 1);
                if (null == toTimeExtraInfo)
                    continue;

                toY = (float) (chartHeight - bottomMargin) - ((float) toTimeExtraInfo.marketPrice - minPrice) * YScaleMulti;

                fromX = NumberUtils.round(2, offsetX * i + left);
                toY = NumberUtils.round(2, toY);
                toX = NumberUtils.round(2, offsetX * (i + 1) + left);

                // The fill polygon is shifted up by strokeDp and runs from the segment up to y =
                // 0. Its right edge sits one pixel past toX, so neighbouring fills overlap.
                Path path = new Path();
                path.moveTo(fromX, fromY - strokeDp);
                path.lineTo(1 + toX, toY - strokeDp);

                path.lineTo(1 + toX, 0);
                path.lineTo(fromX, 0);
                path.lineTo(fromX, fromY - strokeDp);


                //填充区域
                canvas.drawPath(path, fillPaint);
                //画线
                canvas.drawLine(fromX, fromY, toX, toY, linePaint);
            }
        }
    }
}
