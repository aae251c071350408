/*
 * Draws candlestick data onto a canvas. drawData walks the visible data sets, and drawStick turns
 * each entry's open, close, high and low into either shadow lines plus a body, or, when candle
 * bars are off, a high-low line with open and close ticks. Coordinates are built in chart units in
 * reusable buffers, scaled by the animator's phases, and converted to pixels by each axis's
 * Transformer. drawValues labels highs when few entries are in view, and drawHighlighted turns
 * selected item specs into guide lines.
 */
package chart.render2;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

import app.model.ItemSpec;
import app.render.GridRenderer;
import app.zoom.ViewportMatrix;
import chart.animation.ChartPhaseAnimator;
import chartdata.BarChartData;
import chartutil.ChartUtils;
import chartview.CandleChart;
import dataset.CandleSet;
import candle.CandleEntry;
import transform.Transformer;

/**
 * 蜡烛图渲染器。
 */
public class CandleRenderer extends GridRenderer {

    public CandleChart chart;
    /**
     * Holds two drawLines segments of four floats each: x0, y0, x1, y1 for the upper shadow, then
     * the same for the lower shadow. All four x slots hold the entry's xIndex.
     */
    public float[] shadowBuffer = new float[8];
    /**
     * Holds the body as left, close, right, open in chart units, converted to pixels in place.
     */
    public float[] rectBuffer = new float[4];
    /**
     * These three buffers hold the high-low line and the open and close ticks for the style
     * without candle bars.
     */
    public float[] upperLineBuffer = new float[4];
    public float[] bodyLineBuffer = new float[4];
    public float[] lowerLineBuffer = new float[4];

    public CandleRenderer(CandleChart chart, ChartPhaseAnimator animator, ViewportMatrix viewportMatrix) {
        super(animator, viewportMatrix);
        this.chart = chart;
    }

    @Override
    public void initBuffers() {

    }

    @Override
    public void drawData(Canvas c) {

        for (CandleSet dataSet : chart.getStickData().getDataSets()) {

            // only draw the dataSet if visible
            if (!dataSet.isVisible() || dataSet.getEntryCount() <= 0) {
                continue;
            }
            drawStick(c, dataSet);
        }
    }

    /**
     * 多边形绘制 蜡烛图
     */
    public void drawStick(Canvas c, CandleSet dataSet) {

        Transformer trans = chart.getTransformer(dataSet.getAxisDependency());

        // phaseX is clamped to 0..1 so the animated count below never passes maxx. phaseY scales
        // every price, so candles grow from zero as it rises.
        float phaseX = Math.max(0.f, Math.min(1.f, animator.getPhaseX()));
        float phaseY = animator.getPhaseY();
        // Holds the data set's bar space. The body is inset by this amount from each edge of the
        // one-unit slot around xIndex; for example, xIndex 3 and space 0.1 give a body from 2.6 to
        // 3.4.
        float barWidthHalf = dataSet.getBarSpace();
        boolean showCandleBar = dataSet.getShowCandleBar();
        // draw the candle bodies
        int minx = Math.max(this.minX, 0);
        int maxx = Math.min(this.maxX + 1, dataSet.getEntryCount());
        // Set once for the whole loop, so it is the width of every shadow, stroked body and tick
        // drawn below.
        paint.setStrokeWidth(dataSet.getShadowWidth());
        // Only a phaseX share of the range is drawn. For example, minx 10, maxx 30 and phaseX 0.5
        // give count ceil(20) = 20, so entries 10 to 19 are drawn.
        for (int j = minx, count = (int) Math.ceil((maxx - minx) * phaseX + minx); j < count; j++) {

            CandleEntry e = dataSet.getEntryForIndex(j);
            int xIndex = e.getXIndex();

            // j is a list position, but this check uses the entry's own xIndex.
            if (xIndex < minx || xIndex >= maxx) {
                continue;
            }

            float open = e.getOpen();
            float close = e.getClose();
            float high = e.getHigh();
            float low = e.getLow();

            if (showCandleBar) {
                // calculate the shadow
                shadowBuffer[0] = xIndex;
                shadowBuffer[2] = xIndex;
                shadowBuffer[4] = xIndex;
                shadowBuffer[6] = xIndex;

                // The upper shadow runs from high to the body top and the lower shadow from low to
                // the body bottom. The body top is open for a falling candle and close for a
                // rising one. When the two are equal, both shadows end at open.
                if (open > close) {
                    shadowBuffer[1] = high * phaseY;
                    shadowBuffer[3] = open * phaseY;
                    shadowBuffer[5] = low * phaseY;
                    shadowBuffer[7] = close * phaseY;
                } else if (open < close) {
                    shadowBuffer[1] = high * phaseY;
                    shadowBuffer[3] = close * phaseY;
                    shadowBuffer[5] = low * phaseY;
                    shadowBuffer[7] = open * phaseY;
                } else {
                    shadowBuffer[1] = high * phaseY;
                    shadowBuffer[3] = open * phaseY;
                    shadowBuffer[5] = low * phaseY;
                    shadowBuffer[7] = shadowBuffer[3];
                }

                trans.pointValuesToPixel(shadowBuffer);


                // In every colour choice, a getter returning 1122867 makes the per-entry
                // dataSet.getColor(j) be used instead.
                if (dataSet.getShadowColorSameAsCandle()) {
                    if (open > close) {
                        paint.setColor(dataSet.getDecreasingColor() == 1122867 ? dataSet.getColor(j) : dataSet.getDecreasingColor());
                    } else if (open < close) {
                        paint.setColor(dataSet.getIncreasingColor() == 1122867 ? dataSet.getColor(j) : dataSet.getIncreasingColor());
                    } else {
                        paint.setColor(dataSet.getNeutralColor() == 1122867 ? dataSet.getColor(j) : dataSet.getNeutralColor());
                    }
                } else {
                    paint.setColor(dataSet.getShadowColor() == 1122867 ? dataSet.getColor(j) : dataSet.getShadowColor());
                }

                paint.setStyle(Paint.Style.STROKE);
                c.drawLines(shadowBuffer, paint);
                rectBuffer[0] = xIndex - 0.5f + barWidthHalf;
                rectBuffer[1] = close * phaseY;
                rectBuffer[2] = xIndex + 0.5f - barWidthHalf;
                rectBuffer[3] = open * phaseY;

                trans.pointValuesToPixel(rectBuffer);



                // Each direction passes the pixel of the higher price as the drawRect top: open
                // for falling candles, close for rising ones.
                if (open > close) {
                    if (dataSet.getDecreasingColor() == 1122867){
                        paint.setColor(dataSet.getColor(j));
                    }else {
                        paint.setColor(dataSet.getDecreasingColor());
                    }
                    paint.setStyle(dataSet.getDecreasingPaintStyle());

                    c.drawRect(rectBuffer[0], rectBuffer[3], rectBuffer[2], rectBuffer[1], paint);

                } else if (open < close) {
                    if (dataSet.getIncreasingColor() == 1122867){
                        paint.setColor(dataSet.getColor(j));
                    }else {
                        paint.setColor(dataSet.getIncreasingColor());
                    }
                    paint.setStyle(dataSet.getIncreasingPaintStyle());

                    c.drawRect(rectBuffer[0], rectBuffer[1], rectBuffer[2], rectBuffer[3], paint);

                } else {
                    if (dataSet.getNeutralColor() == 1122867){
                        paint.setColor(dataSet.getColor(j));
                    }else {
                        paint.setColor(dataSet.getNeutralColor());
                    }

                    // Open equals close here, so this is a flat line across the body width.
                    // drawLine ignores the paint style, so the style left from an earlier candle
                    // does not matter.
                    c.drawLine(rectBuffer[0], rectBuffer[1], rectBuffer[2], rectBuffer[3], paint);
                }
            } else {
                // Without candle bars, the entry is drawn as a vertical high-low line, an open
                // tick from the left body edge to xIndex, and a close tick from the right body
                // edge to xIndex.
                upperLineBuffer[0] = xIndex;
                upperLineBuffer[1] = high * phaseY;
                upperLineBuffer[2] = xIndex;
                upperLineBuffer[3] = low * phaseY;

                bodyLineBuffer[0] = xIndex - 0.5f + barWidthHalf;
                bodyLineBuffer[1] = open * phaseY;
                bodyLineBuffer[2] = xIndex;
                bodyLineBuffer[3] = open * phaseY;

                lowerLineBuffer[0] = xIndex + 0.5f - barWidthHalf;
                lowerLineBuffer[1] = close * phaseY;
                lowerLineBuffer[2] = xIndex;
                lowerLineBuffer[3] = close * phaseY;

                trans.pointValuesToPixel(upperLineBuffer);
                trans.pointValuesToPixel(bodyLineBuffer);
                trans.pointValuesToPixel(lowerLineBuffer);

                int color;
                if (open > close) {
                    color = dataSet.getDecreasingColor() == 1122867 ? dataSet.getColor(j) : dataSet.getDecreasingColor();
                } else if (open < close) {
                    color = dataSet.getIncreasingColor() == 1122867 ? dataSet.getColor(j) : dataSet.getIncreasingColor();
                } else {
                    color = dataSet.getNeutralColor() == 1122867 ? dataSet.getColor(j) : dataSet.getNeutralColor();
                }

                paint.setColor(color);
                c.drawLine(upperLineBuffer[0], upperLineBuffer[1], upperLineBuffer[2], upperLineBuffer[3], paint);
                c.drawLine(bodyLineBuffer[0], bodyLineBuffer[1], bodyLineBuffer[2], bodyLineBuffer[3], paint);
                c.drawLine(lowerLineBuffer[0], lowerLineBuffer[1], lowerLineBuffer[2], lowerLineBuffer[3], paint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {

        // if values are drawn
        if (chart.getStickData().getEntryCount() < chart.getMaxVisibleCount() * viewport.getScaleX()) {
            List<CandleSet> dataSets = chart.getStickData().getDataSets();
            for (int i = 0; i < dataSets.size(); i++) {
                CandleSet dataSet = dataSets.get(i);

                if (!dataSet.isDrawValuesEnabled() || dataSet.getEntryCount() == 0)
                    continue;

                applyValueTextStyle(dataSet);

                Transformer trans = chart.getTransformer(dataSet.getAxisDependency());

                int minX = Math.max(this.minX, 0);
                int maxX = Math.min(this.maxX + 1, dataSet.getEntryCount());

                // The loop reads this array as x, y pairs, with pair k belonging to entry minX +
                // k.
                float[] valuePoints = trans.generateTransformedValuesCandle(dataSet, animator.getPhaseX(), animator.getPhaseY(), minX, maxX);

                float yOffset = ChartUtils.convertDpToPixel(5f);

                for (int j = 0; j < valuePoints.length; j += 2) {

                    float x = valuePoints[j];
                    float y = valuePoints[j + 1];

                    // 越界检查
                    if (!viewport.isRightReached(x))
                        break;

                    // make sure the lines don't do shitty things outside bounds
                    if (!viewport.isLeftReached(x) || !viewport.isVerticallyInBounds(y)) {
                        continue;
                    }

                    CandleEntry entry = dataSet.getEntryForIndex(j / 2 + minX);

                    // The label shows the entry's high, raised 5 dp above the point, with i passed
                    // as the data set index.
                    drawValue(c, dataSet.getValueFormatter(), entry.getHigh(), entry, i, x, y - yOffset, dataSet.getValueTextColor(j / 2));
                }
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, ItemSpec[] indices) {

        BarChartData dataLayer = chart.getStickData();

        for (ItemSpec high : indices) {

            int min;
            // A y of -1 selects every data set; any other y selects only that index. With three
            // sets, -1 gives the range 0 to 3, and 2 gives 2 to 3.
            if (high.getY() == -1) {
                min = 0;
            } else {
                min = high.getY();
            }
            int max;
            if (high.getY() == -1) {
                max = dataLayer.getDataSetCount();
            } else {
                max = high.getY() + 1;
            }

            if (max - min < 1)
                continue;

            for (int dataSetIndex = min; dataSetIndex < max; dataSetIndex++) {
                int xIndex = high.getId();
                CandleSet dataSet = chart.getStickData().getDataSetByIndex(dataSetIndex);

                if (dataSet == null || !dataSet.isHighlightEnabled()) {
                    continue;
                }

                CandleEntry candleEntry = dataSet.getEntryForXIndex(xIndex);
                // The entry is skipped unless it sits at exactly this x index.
                if (candleEntry == null || candleEntry.getXIndex() != xIndex) {
                    continue;
                }

                float low = candleEntry.getLow() * animator.getPhaseY();
                float high1 = candleEntry.getHigh() * animator.getPhaseY();

                // The guide point uses the spec's own value as y, not scaled by phaseY, and is
                // converted to pixels before drawGuideLines.
                float pts[] = new float[]{
                        xIndex,
                        high.getValue()
                };

                chart.getTransformer(dataSet.getAxisDependency()).pointValuesToPixel(pts);

                drawGuideLines(c, pts, dataSet);
            }


        }
    }
}
