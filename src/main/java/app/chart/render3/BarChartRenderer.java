/*
 * Draws a bar chart onto a Canvas. initBuffers creates one BarBuffer per data set. drawDataSet
 * feeds a set into its buffer, maps the rectangles to pixels and paints shadows, fills and
 * borders. drawValues places value labels above or below each bar or stack segment, and
 * drawHighlighted draws a vertical line and, when bars are visible, a triangle marker for each
 * highlighted entry. drawDataSet picks its buffer by data-set position, so initBuffers must have
 * run for the current data. The paints and barRect are shared across calls, so their colour and
 * alpha reflect the last set drawn.
 */
package app.chart.render3;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

import app.chart.model2.ChartSettings;

import app.chart6.BarChartView;

import app.model.ItemSpec;

import app.text2.StringHelper;

import app.wave.WaveSample;

import app.zoom.ViewportMatrix;

import bardata.BarSeriesData;

import buffer.BarBuffer;

import chartdata.BarChartData;

import chartutil.ChartUtils;

import renderer.BaseChartRenderer;

import tool.painting.bake.formation.MarketOriginally;

import transform.Transformer;

import valueformat.TextFormatter;

public class BarChartRenderer extends BaseChartRenderer {

    /**
     * One buffer per data set, in data-set order; after feeding and toPixels, each bar occupies
     * four floats read as left, top, right, bottom.
     */
    public BarBuffer[] buffers;

    public BarChartView chart;

    /**
     * Scratch rectangle filled by prepareBarHighlight and read by drawHighlighted for the x
     * position of the highlight line.
     */
    public RectF barRect = new RectF();
    /**
     * Paint for the full-height shadow behind bars; drawDataSet sets its colour from the data
     * set's getPadding value.
     */
    public Paint fillPaint;
    /**
     * Outline paint for bar borders; drawDataSet sets its width and colour for each data set.
     */
    public Paint strokePaint;

    public BarChartRenderer(BarChartView chart, MarketOriginally animator, ViewportMatrix viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;

        // Highlights start as black at alpha 0x78 (120 of 255), but drawHighlighted overwrites
        // both colour and alpha for each set.
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(Color.rgb(0, 0, 0));
        highlightPaint.setAlpha(0x78);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);

    }

    @Override
    public void drawData(Canvas c) {
        BarChartData barData = chart.getBarData();
        // Hidden or empty sets are skipped; the loop index is passed on so each set uses the
        // buffer created at the same position.
        for (int i=0; i<barData.getDataSetCount(); i++) {
            ChartSettings set = (ChartSettings) barData.getDataSetByIndex(i);
            if (set.isVisible() && set.getEntryCount()>0) {
                drawDataSet(c, set, i);
            }
        }
    }

    /**
     * Fills the set's buffer with bar rectangles in value space, converts them to pixels in place,
     * then walks the points four floats at a time to draw shadows, fills and borders.
     */
    public void drawDataSet(Canvas c, ChartSettings dataSet, int index) {
        Transformer trans = chart.getTransformer(dataSet.getAxisDependency());
        fillPaint.setColor(dataSet.getPadding());
        strokePaint.setColor(dataSet.getColor());
        // The text size doubles as the border width: it is converted from dp for the stroke, and
        // any value above zero turns borders on.
        strokePaint.setStrokeWidth(ChartUtils.dpToPx(dataSet.getTextSize()));
        float drawWidth = dataSet.getTextSize();
        boolean drawBorder = drawWidth > 0.f;

        float phaseX = animator.getPhaseX();
        float phaseY = animator.getPhaseY();

        BarBuffer buffer = buffers[index];
        // All buffer settings, including the animation phases, are applied before feed(dataSet)
        // fills the points.
        buffer.setPhases(phaseX, phaseY);
        buffer.setBarWidth(dataSet.getBarWidth());
        buffer.setDataSet(index);
        buffer.setInverted(chart.isInverted(dataSet.getAxisDependency()));
        buffer.feed(dataSet);

        // toPixels rewrites buffer.points in place, so every later read of the array is in screen
        // pixels.
        trans.toPixels(buffer.points);

        // Shadows span the full content height between each bar's left and right edges. A bar is
        // skipped while its right edge fails isLeftReached, and the loop ends at the first bar
        // whose left edge fails isRightReached, which relies on bars being in ascending x order.
        if (chart.isDrawBarShadow())
            for (int j = 0; j < buffer.size(); j += 4) {
                if (!viewPortHandler.isLeftReached(buffer.points[j + 2]))
                    continue;
                if (!viewPortHandler.isRightReached(buffer.points[j]))
                    break;
                c.drawRect(buffer.points[j], viewPortHandler.getContentTop(), buffer.points[j + 2], viewPortHandler.getContentBottom(), fillPaint);
            }
        // With more than one colour in the list, bars are coloured by trend rather than from the
        // list. For entries 3, 5, 4, bar 0 keeps the default colour, bar 1 is red (5 > 3) and bar
        // 2 is green (4 is not above 5).
        int listSize = dataSet.getColors().size();
        if (listSize > 1){
            renderPaint.setColor(dataSet.getDefaultColor());
            for (int j = 0; j < buffer.size(); j += 4) {
                if (!viewPortHandler.isLeftReached(buffer.points[j + 2]))
                    continue;
                if (!viewPortHandler.isRightReached(buffer.points[j]))
                    break;
                // Each bar uses four floats, so j/4 is the entry index; for example j = 8 gives
                // entry 2.
                int index1 = j/4;

                // Colour each bar by comparing it with the previous entry
                if (index1 > 0){
                    float v1 = dataSet.getEntryForIndex(index1).getY();
                    // Equal values fall into the green branch, because only a strict rise turns
                    // the bar red.
                    float v2 = dataSet.getEntryForIndex(index1 - 1).getY();

                    if (v1 > v2) {
                        renderPaint.setColor(Color.RED);
                    } else {
                        renderPaint.setColor(Color.GREEN);
                    }
                }
                c.drawRect(buffer.points[j], buffer.points[j+1], buffer.points[j + 2], buffer.points[j + 3], renderPaint);
                // The border is drawn after the fill so that it stays on top.
                if (drawBorder)
                    c.drawRect(buffer.points[j], buffer.points[j+1], buffer.points[j + 2], buffer.points[j + 3], strokePaint);
            }
        }else{
            // With one colour or none, getColorAt(j/4) sets the colour before every bar is drawn,
            // so this default never reaches a bar.
            renderPaint.setColor(dataSet.getDefaultColor());
            for (int j = 0; j < buffer.size(); j += 4) {
                if (!viewPortHandler.isLeftReached(buffer.points[j + 2]))
                    continue;
                if (!viewPortHandler.isRightReached(buffer.points[j]))
                    break;
                renderPaint.setColor(dataSet.getColorAt(j/4));
                c.drawRect(buffer.points[j], buffer.points[j+1], buffer.points[j + 2], buffer.points[j + 3], renderPaint);
                if (drawBorder)
                    c.drawRect(buffer.points[j], buffer.points[j+1], buffer.points[j + 2], buffer.points[j + 3], strokePaint);
            }
        }


    }

    /**
     * Draws labels only while the entry count stays below the zoom-scaled visible limit. There is
     * one label per bar, and for stacked entries with stack values, one label per segment.
     */
    @Override
    public void drawValues(Canvas c) {
        if (isDrawingValuesAllowed()){
            List<ChartSettings> dataSets = chart.getBarData().getDataSets();

            // Gap of 4.5 dp between the end of a bar and its label.
            float valueOffsetPlus = ChartUtils.dpToPx(4.5f);
            float posOffset;
            float negOffset;
            boolean drawValueAboveBar = chart.isDrawValueAboveBar();

            for (int i = 0; i < chart.getBarData().getDataSetCount(); i++) {
                ChartSettings dataSet = dataSets.get(i);
                if (!dataSet.isDrawValuesEnabled() || dataSet.getEntryCount() == 0)
                    continue;
                applyValueTextStyle(dataSet);
                boolean isInverted = chart.isInverted(dataSet.getAxisDependency());
                // The height of the string built by StringHelper.combine sets the extra shift used
                // when a label is placed on the far side of its anchor.
                float valueTextHeight = ChartUtils.calcTextHeight(valuePaint, StringHelper.combine("", ""));
                // Above-bar mode moves positive labels up by the gap and negative labels down by
                // the gap plus the text height; inside mode swaps the two. With a 10 px gap and 30
                // px text, above mode gives posOffset -10 and negOffset 40.
                if (drawValueAboveBar) {
                    posOffset = -valueOffsetPlus;
                    negOffset = valueTextHeight + valueOffsetPlus;
                } else {
                    posOffset = valueTextHeight + valueOffsetPlus;
                    negOffset = -valueOffsetPlus;
                }
                // On an inverted axis each offset is mirrored and shifted by the text height:
                // posOffset -10 becomes 10 - 30 = -20, and negOffset 40 becomes -70.
                if (isInverted) {
                    posOffset = -posOffset - valueTextHeight;
                    negOffset = -negOffset - valueTextHeight;
                }
                Transformer trans = chart.getTransformer(dataSet.getAxisDependency());
                float[] valuePoints = generateTransformedValues(trans, dataSet, i);
                if (!dataSet.isStacked()){
                    // valuePoints holds x,y pairs, so j steps by two and j/2 is the entry index.
                    // Scaling the bound by phaseX reveals labels during the animation: 10 entries
                    // (20 floats) at phaseX 0.5 give 5 labels.
                    for (int j = 0; j < valuePoints.length * animator.getPhaseX(); j += 2) {
                        // The loop stops at the first point past the right edge; points outside
                        // vertically or before the left edge are skipped without ending the loop.
                        if (!viewPortHandler.isRightReached(valuePoints[j])) {
                            break;
                        }
                        if (!viewPortHandler.isVerticallyInBounds(valuePoints[j + 1])
                                || !viewPortHandler.isLeftReached(valuePoints[j]))
                            continue;
                        int dataIndex = j/2;
                        WaveSample entry = dataSet.getEntryForIndex(dataIndex);
                        float val = entry.getY();
                        TextFormatter formatter = dataSet.getValueFormatter();
                        // Non-negative values use posOffset and negative values use negOffset.
                        drawValue(c, formatter, val, entry, i, valuePoints[j], valuePoints[j + 1] + (val >= 0 ? posOffset : negOffset), dataSet.getValueTextColor(dataIndex));
                    }
                }else{
                    // Entries without stack values get a single label, handled as in the unstacked
                    // loop; entries with stack values get one label per segment.
                    for (int j = 0; j < (valuePoints.length-1) * animator.getPhaseX(); j += 2) {
                        int dataIndex = j/2;
                        WaveSample entry = dataSet.getEntryForIndex(dataIndex);
                        float[] vals = entry.getStackValues();
                        if (vals == null) {
                            if (!viewPortHandler.isRightReached(valuePoints[j])) {
                                break;
                            }
                            if (!viewPortHandler.isVerticallyInBounds(valuePoints[j + 1])
                                    || !viewPortHandler.isLeftReached(valuePoints[j]))
                                continue;

                            TextFormatter formatter = dataSet.getValueFormatter();
                            float val = entry.getY();
                            drawValue(c, formatter, val, entry, i, valuePoints[j], valuePoints[j + 1] + (entry.getY() >= 0 ? posOffset : negOffset), dataSet.getValueTextColor(dataIndex));
                        } else {
                            int color = dataSet.getValueTextColor(dataIndex);
                            // Only the y slots of transformed are filled; each segment label takes
                            // its x from valuePoints[j].
                            float[] transformed = new float[vals.length*2];
                            int index = 0;
                            float posY = 0f;
                            // Positive segments are labelled at their running top, and negative
                            // segments at a running value that starts at minus the negative sum.
                            // For values 2, -1, 3, -2, with getNegativeSum() returning 3, the
                            // label ys are 2, -3, 5, -2.
                            float negY = -entry.getNegativeSum();
                            // Positive stack parts grow upwards, negative ones downwards
                            for (int k=0; k<transformed.length; k+=2, index++) {
                                float value = vals[index];
                                float y;
                                if (value >= 0.0f) {
                                    posY += value;
                                    y = posY;
                                } else {
                                    y = negY;
                                    negY -= value;
                                }
                                // Scaling by phaseY keeps the labels in step with the animated bar
                                // heights.
                                transformed[k + 1] = y * animator.getPhaseY();
                            }
                            trans.toPixels(transformed);
                            for (int k = 0; k < transformed.length; k +=2){
                                float x = valuePoints[j];
                                float y = transformed[k + 1];
                                // The offset sign follows each segment's own value, not the
                                // entry's total.
                                y += (vals[k/2] >= 0 ? posOffset : negOffset);
                                // This break leaves only the segment loop; the outer loop
                                // continues with the next entry.
                                if (!viewPortHandler.isRightReached(x)) {
                                    break;
                                }
                                if (!viewPortHandler.isVerticallyInBounds(y)
                                        || !viewPortHandler.isLeftReached(x))
                                    continue;
                                drawValue(c, dataSet.getValueFormatter(), vals[k / 2], entry, i, x, y, color);
                            }
                        }
                    }
                }



            }
        }

    }

    /**
     * Each buffer holds four floats per bar, multiplied by the stack size for stacked sets: 10
     * entries with 3 stack values give 120 floats.
     */
    @Override
    public void initBuffers() {
        BarSeriesData barData = chart.getBarData();
        buffers = new BarBuffer[barData.getDataSetCount()];
        for (int i=0; i<buffers.length; i++){
            ChartSettings set = barData.getDataSetByIndex(i);
            buffers[i] = new BarBuffer(4 * set.getEntryCount() * (set.isStacked() ? set.getStackSize() : 1), barData.getBarWidth(), barData.getDataSetCount(), set.isStacked());
        }
    }

    /**
     * Bar charts draw nothing extra.
     */
    @Override
    public void drawExtras(Canvas c) {
    }

    /**
     * Delegates to the transformer with the set's index, the chart's bar data and phaseY;
     * drawValues reads the result as x,y pixel pairs.
     */
    public float[] generateTransformedValues(Transformer trans, ChartSettings dataSet, int index) {
        return trans.generateTransformedValues(dataSet, index, chart.getBarData(), animator.getPhaseY());
    }

    /**
     * For example, a maximum visible count of 100 at scaleX 2 allows labels while there are fewer
     * than 200 entries, so zooming in turns labels on.
     */
    public boolean isDrawingValuesAllowed() {
        return chart.getBarData().getEntryCount() < chart.getMaxVisibleCount() * viewPortHandler.getScaleX();
    }

    /**
     * drawHighlighted passes half the set's bar width as barWidth, so with 0.25 the rectangle runs
     * from x - 0.25 to x + 0.25 before rectToPixels converts it in place with phaseY.
     */
    public void prepareBarHighlight(float x, float y1, float y2, float barWidth, Transformer trans) {
        barRect.set(x - 0.5f + barWidth, y1, x + 0.5f - barWidth, y2);
        trans.rectToPixels(barRect, animator.getPhaseY());
    }

    /**
     * For each highlight, visits the selected data set, or all of them, checks that the x index is
     * valid and has an entry, computes the bar's grouped x position and vertical span, then draws
     * the line and an optional marker.
     */
    @Override
    public void drawHighlighted(Canvas c, ItemSpec[] indices) {
        BarSeriesData barData = chart.getBarData();
        int highLightWidth = barData.getDataSetCount();
        for (ItemSpec high : indices) {
            // A getY() of -1 selects every data set, from 0 up to the set count; any other value
            // selects only the set at getY().
            int dataSetIndex = high.getY()==-1?0:high.getY();
            int dataSetCount = high.getY()==-1?barData.getDataSetCount():(high.getY()+1);
            // Empty ranges, such as -1 with no data sets, are skipped.
            int with = dataSetCount - dataSetIndex;
            if(with<1)
                continue;
            for (int k=dataSetIndex; k<dataSetCount; k++) {
                ChartSettings set = barData.getDataSetByIndex(k);
                if (set == null || !set.isHighlightEnabled())
                    continue;
                float barWidth = set.getBarWidth() / 2f;
                Transformer trans = chart.getTransformer(set.getAxisDependency());
                highlightPaint.setColor(set.getHighLightColor());
                highlightPaint.setAlpha(set.getHighLightAlpha());
                // The x index must be below the chart's x maximum times phaseX divided by the set
                // count; xMax 30, phaseX 1 and 3 sets allow indices 0 to 9.
                int i = high.getId();
                if(i < 0 || i >= chart.getXChartMax() * animator.getPhaseX() / highLightWidth)
                    continue; // 当前线条数据索引不在有效范围内

                WaveSample e = set.getEntryForXIndex(i);
                if(e==null || e.getXIndex()!=i)
                    continue; // 当前线条数据索引不存在对应数据

                float y;
                float y2;
                float x;
                float barWidth2 = barData.getBarWidth();
                boolean b = high.getIndex() >= 0;
                // The x position interleaves grouped bars. With barWidth2 = 0.2, 2 sets, i = 3 and
                // k = 1, it is 0.2*3 + (3*2 + 1) + 0.1 = 7.7.
                x = barWidth2 * i + (i * highLightWidth + k + barWidth2 / 2f);
                // When getIndex() is non-negative, the vertical span comes from the anchor's from
                // and to values; otherwise it runs from the entry's y down to zero.
                if (b) {
                    y = high.getAnchor().from;
                    y2 = high.getAnchor().to;
                } else {
                    y = e.getY();
                    y2 = 0.f;
                }
                prepareBarHighlight(x, y, y2, barWidth, trans);
                // The line passes through the centre of the rectangle, from the content bottom up
                // to y = 0 at the top of the canvas.
                c.drawLine(barRect.centerX(), viewPortHandler.getContentRect().bottom, barRect.centerX(), 0.f, highlightPaint);
                if(chart.isBarsVisible()){
                    // Small triangle marker beside the highlighted value
                    highlightPaint.setAlpha(255);
                    float offSetY = 0.07f * animator.getPhaseY();
                    Path path1 = new Path();
                    float[] values = new float[9];
                    trans.getValueMatrix().getValues(values);
                    // Entries 0 and 4 of an Android Matrix value array are its x and y scale
                    // factors; their ratio scales the triangle's half-height from half the bar
                    // width.
                    float d2 = values[4]/values[0];
                    float bottom = Math.abs(d2) * (set.getBarWidth() / 2);
                    float lin = y * animator.getPhaseY();
                    lin = lin + offSetY;
                    float left = x + 0.4f;
                    float halfBar = barWidth;
                    // The triangle's tip sits at x + 0.4 at the value raised by 0.07 times phaseY,
                    // and its base lies half a bar width to the right; all of this is in value
                    // units until pathToPixels converts it.
                    path1.moveTo(x + 0.4f, lin);
                    path1.lineTo(left + halfBar, lin - bottom);
                    path1.lineTo(left + halfBar, lin + bottom);

                    trans.pathToPixels(path1);
                    c.drawPath(path1, highlightPaint);
                }

            }
        }
    }
}
