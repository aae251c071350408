/*
 * Places and colours value-axis labels of a line chart from the ScoreRecord kept in axis2.
 * computeTicks fills axis2.entries and entryCount with the two viewport ends, with the superclass
 * ticks when the score is NaN, or with an even grid centred on the score. drawLabelText then draws
 * entryCount labels at the y positions in rawTicks.
 */
package chart.axis;

import android.graphics.Canvas;
import android.text.TextUtils;

import app.text2.StringHelper;
import chart.axis2.AxisRenderer;
import app.model2.ScoreRecord;
import chart.transform.Transformer;
import chart.util.ChartUtils;
import chart.view.LineChartView;

public class AxisLabelRenderer extends AxisRenderer {

    public ScoreRecord axis2;

    public AxisLabelRenderer(LineChartView chart2, ScoreRecord axis, Transformer transformer) {
        super(chart2, axis, transformer);
        axis2 = axis;
    }

    @Override
    public void computeTicks(float viewportStart, float viewportEnd) {


        if (axis2.isRangeOnly()) {
            axis2.entryCount = 2;
            axis2.entries = new float[axis2.entryCount];

            //start
            axis2.entries[0] = viewportStart;
            //end
            axis2.entries[1] = viewportEnd;
        } else {

            if (Float.isNaN(axis2.getScore())) {
                super.computeTicks(viewportStart, viewportEnd);
            } else {
                float num1 = axis2.getScore();


                int num2 = axis2.getStepCount();
                // The step splits the gap from viewportStart to the score into the step count, and
                // 2n+1 entries put the score at middle index n: start 0, score 10 and 2 steps give
                // 0, 5, 10, 15, 20; viewportEnd is not read.
                float d = (num1 - viewportStart) / (float) num2;
                //上下都要填充，所以是2*n+1
                int count = 2 * num2 + 1;
                axis2.entryCount = count;
                axis2.entries = new float[axis2.entryCount];
                // A step count of 0 makes d non-finite and count 1, so only viewportStart is
                // stored.
                for (int i = 0; i < count; i++) {
                    axis2.entries[i] = viewportStart;
                    viewportStart += d;
                }
            }

        }


    }

    @Override
    public void drawLabelText(Canvas canvas, float startX, float[] rawTicks, float labelOffset) {
        boolean hasLabel = !TextUtils.isEmpty(axis2.getLabel());

        // In range-only mode with a label, entry 0 shows the label itself at the bottom and entry
        // 1 its formatted value near the top.
        if (hasLabel && axis2.isRangeOnly()) {
            for (int i = 0; i < axis2.entryCount; i++) {
                String mLabel = axis2.getFormattedLabel(i);

                //文字
                if (i == 0) {
                    mLabel = axis2.getLabel();
                }


                if (i == 1) {
                    //顶部
                    canvas.drawText(mLabel, startX, viewPortHandler.getTopOffset() + 2 * labelOffset + 5, labelPaint);

                } else if (i == 0) {
                    //底部
                    canvas.drawText(mLabel, startX, viewPortHandler.getContentBottom() - 3, labelPaint);
                }
            }

            return;
        }

        for (int i = 0; i < axis2.entryCount; i++) {
            String mLabel = axis2.getFormattedLabel(i);
            if (!axis2.isDrawTopLabelEnabled()) {
                if (i >= axis2.entryCount - 1) {
                    continue;
                }
            }

            int measureTextHeight = ChartUtils.calcTextHeight(labelPaint, mLabel);

            //应该是显示的坐标位置
            float y = rawTicks[i * 2 + 1] + labelOffset;
            // A label rising above the content top moves just below it, one whose lower half
            // passes the bottom is pinned 3 units above it, and any other gets the added offset
            // taken back.
            if (y - measureTextHeight < viewPortHandler.getContentTop()) {
                y = viewPortHandler.getContentTop() + labelOffset * 2.5f + 3;
            } else if (measureTextHeight / 2 + y > viewPortHandler.getContentBottom()) {
                y = viewPortHandler.getContentBottom() - 3;
            } else {
                y -= labelOffset;
            }

            // With 5 entries the middle index is 2: entries 0 and 1 get the lower colour, 2 the
            // centre colour, 3 and 4 the upper colour.
            if (i < (axis2.entryCount - 1) / 2) {
                labelPaint.setColor(getLowerColor());
            } else if (i > (axis2.entryCount - 1) / 2) {
                labelPaint.setColor(getUpperColor());
            } else {
                labelPaint.setColor(getCenterColor());
            }

            // At index 3 the leading character is dropped when it matches the StringHelper.combine
            // string.
            if (i == 3) {
                if (mLabel.substring(0, 1).equals(StringHelper.combine("", ""))) {
                    mLabel = mLabel.substring(1);
                }
            }

            canvas.drawText(mLabel, startX, y, labelPaint);
        }
    }


}
