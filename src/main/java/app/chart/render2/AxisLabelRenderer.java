/*
 * Draws x-axis labels and vertical grid lines for a grouped bar chart. Each category index is
 * mapped to a chart x value from the data set count and group gap, converted to pixels with the
 * inherited transformer, and drawn only when it falls inside the viewport. Both methods walk the
 * inherited firstIndex to lastIndex range in steps of labelStep and read the chart data afresh on
 * every call.
 */
package app.chart.render2;

import alter.fiction.friendly.expose.GroupedBarChart;

import android.graphics.Canvas;
import android.graphics.PointF;

import axis.XAxisBase;

import chartdata.GroupedBarData;

import chartutil.ChartUtils;

import render.BaseAxisRenderer;

import transform.Transformer;

import viewport.ViewportBounds;

public class AxisLabelRenderer extends BaseAxisRenderer
{
    /**
     * Source of the grouped data whose set count and group gap define every x position computed
     * below.
     */
    public GroupedBarChart dataProvider;

    public AxisLabelRenderer(ViewportBounds viewportHandler, XAxisBase xAxis, Transformer trans, GroupedBarChart chart)
    {
        super(viewportHandler, xAxis, trans);
        this.dataProvider = chart;
    }

    @Override
    public void drawLabels(Canvas c, float y, PointF anchor)
    {
        final float labelRotationAngleDegrees = xAxis.getLabelRotationAngle();
        float[] position = new float[]{0f, 0f};

        GroupedBarData data = dataProvider.getData();
        int setSize = data.getDataSetCount();
        for (int i = firstIndex; i <= lastIndex; i += xAxis.labelStep)
        {
            // Centers the label over group i: with 3 sets, gap 0.5 and i = 2 this gives 6 + 1 +
            // 0.25 = 7.25, plus (3 - 1) / 2 = 1, so 8.25.
            position[0] = i * setSize + i * data.getGroupGap() + data.getGroupGap() / 2f;
            if(setSize > 1)
                position[0] += (setSize - 1f)/2f;

            transformer.valuesToPixels(position);

            if(viewport.isInBoundsX(position[0]))
            {
                // The step range can run past the label list, so out-of-range indices are skipped
                // here and draw nothing.
                if (i < 0 || i >= xAxis.getValues().size())
                    continue;

                String label = xAxis.getValues().get(i);
                // Only the last and first labels are shifted, by half their measured width, so
                // they stay inside the content area.
                if (xAxis.isAvoidFirstLastClipping())
                {
                    // avoid clipping first and last labels on the screen
                    if (i == xAxis.getValues().size() - 1)
                    {
                        float width = ChartUtils.calcTextWidth(labelPaint, label);
                        if (position[0] + width / 2f > viewport.contentRight())
                            position[0] = viewport.contentRight() - width / 2f;
                    }
                    else if (i == 0)
                    {
                        float width = ChartUtils.calcTextWidth(labelPaint, label);
                        if (position[0] - width / 2f < viewport.contentLeft())
                            position[0] = viewport.contentLeft() + width / 2f;
                    }
                }

                drawLabel(c, label, i, position[0], y, anchor, labelRotationAngleDegrees);
            }
        }
    }

    @Override
    public void drawGridLines(Canvas cc)
    {
        if (!xAxis.isEnabled())
            return;

        if (!xAxis.isDrawGridLinesEnabled())
            return;

        float[] position = new float[]{0.0f, 0.0f};

        gridPaint.setColor(xAxis.getGridColor());
        gridPaint.setStrokeWidth(xAxis.getGridLineWidth());

        GroupedBarData data = dataProvider.getData();
        int setSize = data.getDataSetCount();
        // Exclusive upper bound, unlike drawLabels, so no grid line is drawn at lastIndex.
        for (int i = firstIndex; i < lastIndex; i += xAxis.labelStep)
        {
            // Places the line half a unit left of i * setSize + i * gap: with 3 sets and gap 0.5,
            // i = 2 gives 6 + 1 - 0.5 = 6.5.
            position[0] = i * setSize + i * data.getGroupGap() - 0.5f;

            transformer.valuesToPixels(position);

            if(viewport.isInBoundsX(position[0]))
            {

                cc.drawLine(position[0], viewport.contentTop(), position[0], viewport.contentBottom(), this.gridPaint);
            }
        }
    }
}
