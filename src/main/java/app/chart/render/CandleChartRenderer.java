/*
 * Draws a candlestick chart onto an Android Canvas. drawData passes each visible, non-empty
 * CandleSet to drawCandles. drawCandles maps each entry's open, high, low and close through the
 * set's Transformer into pixels, then draws either a wick-and-body candle or a bar with open and
 * close ticks. drawValues writes each entry's high value just above its point, but only when the
 * entry count is small enough for the current zoom. drawHighlighted draws guide lines at
 * highlighted entries. All drawing shares one Paint and five coordinate buffers held as fields,
 * overwrites them for every candle, and reads the minX and maxX window and the animator phases.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

import tool.painting.bake.formation.MarketOriginally;

import app.render.GridRenderer;
import app.zoom.ViewportMatrix;
import app.chart.CandleStickChart;
import app.chart.data.CandleSet;
import app.chart.data.BarChartData;
import app.chart.data.CandleEntry;
import app.chart.transform.Transformer;
import app.chart.util.ChartUtils;
import app.model.ItemSpec;

/**
 * Renderer for the CandleStickChart.
 */
public class CandleChartRenderer extends GridRenderer {

    /**
     * Two vertical segments as x,y pairs for Canvas.drawLines: high to the upper end of the body,
     * and low to the lower end; each candle overwrites it.
     */
    public float[] outlineBuffer = new float[8];
    /**
     * Body rectangle corners (left x, close y, right x, open y). The wick and tick buffers below
     * are used only in the bar style.
     */
    public float[] bodyBuffer = new float[4];
    public float[] wickBuffer = new float[4];
    public float[] leftTickBuffer = new float[4];
    public float[] rightTickBuffer = new float[4];

    public CandleStickChart chart;

    /**
     * The chart supplies the candle data and the per-axis Transformer. The animator's phases scale
     * how far along x and how high along y the candles are drawn.
     */
    public CandleChartRenderer(CandleStickChart chart, MarketOriginally animator, ViewportMatrix viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    /**
     * Nothing to prepare, because drawCandles fills the field buffers in place for each candle.
     */
    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {

        // Hidden sets and sets with no entries are skipped, so drawCandles always receives at
        // least one entry.
        for (CandleSet set : chart.getCandleData().getDataSets()) {

            if (set.isVisible() && set.getEntryCount() > 0) {
                drawCandles(c, set);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, ItemSpec[] indices) {
        BarChartData barData = chart.getCandleData();
        for (ItemSpec high : indices) {
            // A y of -1 means "every data set", so the loop runs from 0 to the set count.
            // Otherwise it runs over exactly that one set.
            int dataSetIndex = high.getY() == -1 ? 0 : high.getY();
            int maxDataSetIndex = high.getY() == -1 ? barData.getDataSetCount() : high.getY() + 1;
            // With -1 and no data sets the range is empty, and the highlight is skipped.
            if (maxDataSetIndex - dataSetIndex < 1)
                continue;
            for (; dataSetIndex < maxDataSetIndex; dataSetIndex++) {
                // The highlight's id is an x index. An entry is used only if the lookup returns
                // one whose x index matches exactly.
                int entryIndex = high.getId();
                CandleSet set = chart.getCandleData().getDataSetByIndex(dataSetIndex);
                if (set == null || !set.isHighlightable())
                    continue;
                CandleEntry e = set.getEntryForXIndex(entryIndex);
                if (e == null || e.getXIndex() != entryIndex)
                    continue;
                float lowY = e.getLow() * animator.getPhaseY();
                float highY = e.getHigh() * animator.getPhaseY();
                // The guide point is the entry's x index paired with the highlight's scale value,
                // converted to pixels by the set's axis transformer.
                float[] pts = new float[]{
                        entryIndex, high.getScale()
                };
                chart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
                drawGuideLines(c, pts, set);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {

        // if values are drawn
        if (chart.getCandleData().getEntryCount() < chart.getMaxVisibleCount()
                * viewPortHandler.getScaleX()) {

            List<CandleSet> dataSets = chart.getCandleData().getDataSets();

            for (int i = 0; i < dataSets.size(); i++) {

                CandleSet dataSet = dataSets.get(i);

                if (!dataSet.isDrawValuesEnabled() || dataSet.getEntryCount() == 0)
                    continue;

                applyValueTextStyle(dataSet);

                Transformer trans = chart.getTransformer(dataSet
                        .getAxisDependency());

                // The visible window is clamped to the set: for example, minX -3 and maxX 40 with
                // 25 entries gives the range 0 to 25.
                int firstIndex = Math.max(minX, 0);
                int maxIndex = Math.min(maxX + 1, dataSet.getEntryCount());

                // The returned array holds x,y pixel pairs for entries firstIndex to maxIndex, so
                // pair k/2 belongs to entry firstIndex + k/2.
                float[] positions = trans.getValueToPixelArray(dataSet, animator.getPhaseX(), animator.getPhaseY(), firstIndex, maxIndex);

                float yOffset = 5f;
                yOffset = ChartUtils.convertDpToPixel(yOffset);

                for (int k = 0; k < positions.length; k += 2) {
                    float x = positions[k];
                    float y = positions[k + 1];

                    // Points run left to right, so once one fails the right-edge check, none after
                    // it can pass, and the loop stops.
                    if (!viewPortHandler.isRightReached(x))
                        break;

                    // Points left of the viewport or outside it vertically are skipped, but later
                    // points are still checked.
                    if (!viewPortHandler.isLeftReached(x)
                            || !viewPortHandler.isVerticallyInBounds(y))
                        continue;

                    int index = k / 2;

                    CandleEntry entry = dataSet.getEntryAt(index + firstIndex);

                    // The label shows the entry's high, placed 5 dp above the pixel point that
                    // getValueToPixelArray returns for it.
                    drawValue(c, dataSet.getValueFormatter(),
                            entry.getHigh(),
                            entry, i, x,
                            y - yOffset, dataSet.getValueTextColor(index));
                }
            }
        }
    }

    /**
     * draws the candles
     */
    public void drawCandles(Canvas c, CandleSet dataSet) {

        // The x phase is clamped to the range 0 to 1, so the animated range never goes past maxx.
        float phaseX = Math.max(0f, Math.min(1f, animator.getPhaseX()));
        float phaseY = animator.getPhaseY();

        Transformer trans = chart.getTransformer(dataSet.getAxisDependency());

        float W = dataSet.getBarSpace();

        boolean showCandleBar = dataSet.isShowCandleShadow();

        int minx = Math.max(minX, 0);
        // maxx is exclusive and capped at the entry count, so getEntryAt(j) stays in range for
        // every j below it.
        int maxx = Math.min(maxX + 1, dataSet.getEntryCount());

        paint.setStrokeWidth(dataSet.getShadowWidth());

        // This is the animated end index. For example, minx 10, maxx 30 and phaseX 0.5 give
        // ceil(20) = 20, so only entries 10 to 19 are drawn at this phase.
        int range = (int) Math.ceil((maxx - minx) * phaseX + minx);

        float[] barShadow = bodyBuffer;
        float[] shadowBuf = wickBuffer;
        float[] openBuf = leftTickBuffer;
        float[] closeBuf = rightTickBuffer;

        // a color of 1122867 means none is set, so the color by index is used instead
        for (int j = minx; j < range; j++) {

            CandleEntry e = dataSet.getEntryAt(j);

            int xIndex = e.getXIndex();

            // Entries are fetched by position, but drawn at their own x index. An entry whose x
            // index falls outside minx to maxx is skipped.
            if (xIndex < minx || xIndex >= maxx)
                continue;

            float open = e.getOpen();
            float close = e.getClose();
            float high = e.getHigh();
            float low = e.getLow();

            if (showCandleBar) {
                // draw the body
                outlineBuffer[0] = xIndex;
                outlineBuffer[2] = xIndex;
                outlineBuffer[4] = xIndex;
                outlineBuffer[6] = xIndex;

                // The body's upper end is whichever of open and close is larger, so each wick
                // stops at the body. When they are equal, both wicks end at the open value.
                if (open > close) {
                    outlineBuffer[1] = high * phaseY;
                    outlineBuffer[3] = open * phaseY;
                    outlineBuffer[5] = low * phaseY;
                    outlineBuffer[7] = close * phaseY;
                } else if (open < close) {
                    outlineBuffer[1] = high * phaseY;
                    outlineBuffer[3] = close * phaseY;
                    outlineBuffer[5] = low * phaseY;
                    outlineBuffer[7] = open * phaseY;
                } else {
                    outlineBuffer[1] = high * phaseY;
                    outlineBuffer[3] = open * phaseY;
                    outlineBuffer[5] = low * phaseY;
                    outlineBuffer[7] = outlineBuffer[3];
                }

                trans.pointValuesToPixel(outlineBuffer);

                // 设置颜色
                if (dataSet.isIncreasingDecreasingEnabled()) {
                    if (open > close) {
                        paint.setColor(dataSet.getIncreasingColor() == 1122867 ? dataSet.getColorByIndex(j) :
                                dataSet.getIncreasingColor());
                    } else if (open < close) {
                        paint.setColor(dataSet.getDecreasingColor() == 1122867 ? dataSet.getColorByIndex(j) :
                                dataSet.getDecreasingColor());
                    } else {
                        paint.setColor(dataSet.getNeutralColor() == 1122867 ? dataSet.getColorByIndex(j) :
                                dataSet.getNeutralColor());
                    }
                } else {
                    paint.setColor(dataSet.getColor() == 1122867 ? dataSet.getColorByIndex(j) : dataSet.getColor());
                }
                paint.setStyle(Paint.Style.STROKE);
                c.drawLines(outlineBuffer, paint);

                // The body spans the x index minus 0.4 plus bar space W, to plus 0.4 minus W. For
                // example, xIndex 5 and W 0.1 give 4.7 to 5.3 before conversion to pixels.
                barShadow[0] = xIndex - 0.4f + W;
                barShadow[1] = close * phaseY;
                barShadow[2] = xIndex + 0.4f - W;
                barShadow[3] = open * phaseY;
                trans.pointValuesToPixel(barShadow);

                if (open > close) {

                    if (dataSet.getIncreasingColor() == 1122867) {

                        paint.setColor(dataSet.getColorByIndex(j));
                    } else {

                        paint.setColor(dataSet.getIncreasingColor());
                    }

                    paint.setStyle(dataSet.getIncreasingPaintStyle());
                    // The open pixel y is passed as top and the close pixel y as bottom here. The
                    // open < close branch passes them in the other order.
                    c.drawRect(barShadow[0], barShadow[3], barShadow[2],
                            barShadow[1], paint);
                } else if (open < close) {

                    if (dataSet.getDecreasingColor() == 1122867) {

                        paint.setColor(dataSet.getColorByIndex(j));
                    } else {

                        paint.setColor(dataSet.getDecreasingColor());
                    }

                    paint.setStyle(dataSet.getDecreasingPaintStyle());
                    c.drawRect(barShadow[0], barShadow[1], barShadow[2],
                            barShadow[3], paint);
                } else {

                    if (dataSet.getNeutralColor() == 1122867) {

                        paint.setColor(dataSet.getColorByIndex(j));
                    } else {

                        paint.setColor(dataSet.getNeutralColor());
                    }

                    // When open equals close, the body has no height, so it is drawn as a single
                    // horizontal line at that price.
                    c.drawLine(barShadow[0], barShadow[1], barShadow[2],
                            barShadow[3], paint);
                }
            } else {
                // Bar style draws a vertical high-to-low line at the x index, with no body.
                shadowBuf[0] = xIndex;
                shadowBuf[1] = high * phaseY;
                shadowBuf[2] = xIndex;
                shadowBuf[3] = low * phaseY;

                // The open tick runs from half a slot (less W) left of the x index to the x index.
                // The close tick mirrors it on the right.
                openBuf[0] = xIndex - 0.5f + W;
                openBuf[1] = open * phaseY;
                openBuf[2] = xIndex;
                openBuf[3] = open * phaseY;

                closeBuf[0] = xIndex + 0.5f - W;
                closeBuf[1] = close * phaseY;
                closeBuf[2] = xIndex;
                closeBuf[3] = close * phaseY;

                trans.pointValuesToPixel(shadowBuf);
                trans.pointValuesToPixel(openBuf);
                trans.pointValuesToPixel(closeBuf);

                int color;
                if (open > close) {
                    color = dataSet.getIncreasingColor() == 1122867 ? dataSet.getColorByIndex(j) : dataSet.getIncreasingColor();
                } else if (open < close) {
                    color = dataSet.getDecreasingColor() == 1122867 ? dataSet.getColorByIndex(j) : dataSet.getDecreasingColor();
                } else {
                    color = dataSet.getNeutralColor() == 1122867 ? dataSet.getColorByIndex(j) : dataSet.getNeutralColor();
                }
                // All three segments share one color, chosen by the same open/close comparison and
                // fallback rule as the candle style.
                paint.setColor(color);

                // draw the high-low line
                c.drawLine(shadowBuf[0], shadowBuf[1], shadowBuf[2], shadowBuf[3], paint);

                // draw the open and close ticks
                c.drawLine(openBuf[0], openBuf[1], openBuf[2], openBuf[3], paint);
                c.drawLine(closeBuf[0], closeBuf[1], closeBuf[2], closeBuf[3], paint);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {

    }
}
