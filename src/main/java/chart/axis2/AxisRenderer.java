/*
 * Draws a vertical value axis of a chart on a Canvas. alignRange or computeTicks first turns a
 * value range into tick values, storing entries, entryCount and decimals on the AxisModel.
 * drawLabels, drawAxis, drawGrid and drawReferenceLines then read those values and map them to
 * pixels through the transformer, so tick computation must run before drawing. linePaint belongs
 * to this class, while the text, axis line, grid and reference line paints are inherited from
 * RendererBase and reconfigured on each draw.
 */
package chart.axis2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import app.geometry.Coordinate;
import app.text2.StringHelper;
import app.zoom.ViewportMatrix;
import limit.LimitLine;
import renderer.RendererBase;
import axis.AxisModel;
import utils.ChartUtils;
import transform.Transformer;

import java.util.List;

public class AxisRenderer extends RendererBase {
    /**
     * Holds the axis configuration plus the computed entries, entryCount and decimals written by
     * computeTicks.
     */
    public AxisModel axis;
    /**
     * Stroke paint used by drawAxisLine, whose color and width are reset from the axis on each
     * call.
     */
    public Paint linePaint;

    public AxisRenderer(ViewportMatrix viewport, AxisModel describe, Transformer transformer) {
        super(viewport, transformer);
        this.axis = describe;

        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(ChartUtils.dpToPx(10f));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG); //抗锯齿
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(1f);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Sets up the axis values. Computes the desired number of labels between the two given extremes.
     * <p>
     * 设置轴值 计算两套极端之间的预期标签数
     */
    public void alignRange(float minY, float maxY) {
        // Once the content has a real width and the Y scale is not valid, the passed range is
        // replaced by the values at the top and bottom content edges, so ticks follow the visible
        // area.
        if (viewport.getContentWidth() > 10 && !viewport.isScaleYValid()) {
            Coordinate ph1 = transformer.pixelToValue(viewport.getContentLeft(), viewport.getContentTop());
            Coordinate ph2 = transformer.pixelToValue(viewport.getContentLeft(), viewport.getContentBottom());
            // Unreversed, the bottom pixel (ph2) holds the smaller value; reversed, the top pixel
            // does.
            if (!axis.isReversed()) {
                minY = (float) ph2.y;
                maxY = (float) ph1.y;
            } else {
                minY = (float) ph1.y;
                maxY = (float) ph2.y;
            }
        }

        computeTicks(minY, maxY);
    }

    /**
     * Calculates the entries of the axis.
     */
    public void computeTicks(float min, float max) {
        int labelCount = axis.getLabelCount();
        double range = Math.abs(max - min);
        // Zero labels or a zero range leaves no entries, so every draw loop does nothing.
        if (labelCount == 0 || range <= 0) {
            axis.entries = new float[]{};
            axis.entryCount = 0;
            return;
        }

        // Find out how much spacing (in y value space) between axis labels
        double rawInterval = range / labelCount;
        double interval = ChartUtils.niceNumber(rawInterval);

        // If granularity is enabled, then do not allow the interval to go below specified granularity.
        // This is used to avoid repeated values when rounding values for display.
        if (axis.hasCustomMinimum() && interval < axis.getCustomMinimum())
            interval = axis.getCustomMinimum();

        // Normalize interval
        double intervalMagnitude = ChartUtils.niceNumber(Math.pow(10, (int) Math.log10(interval)));
        // If the magnitude is 10 and the interval is 70, the leading digit is 7, which is above 5,
        // so the interval becomes floor(100) = 100.
        int intervalSigDigit = (int) (interval / intervalMagnitude);
        if (intervalSigDigit > 5) {
            // Use one order of lager magnitude to avoid intervals like 0.9 or 90
            interval = Math.floor(10 * intervalMagnitude);
        }

        // Evenly spaced labels ignore the rounded interval: min 0, max 100, 5 labels gives step 25
        // and entries 0, 25, 50, 75, 100.
        if (axis.isEvenlySpaced()) {
            float step = (float) range / (labelCount - 1);

            axis.entryCount = labelCount;
            // The array is reused when it is long enough, so it can be longer than entryCount, and
            // readers must bound loops by entryCount, not length.
            if (axis.entries.length < labelCount) {
                // Ensure stops contains at least numStops elements.
                // 确保至少包含numStop元素
                axis.entries = new float[labelCount];
            }

            float v = min;
            for (int i = 0; i < labelCount; i++) {
                axis.entries[i] = v;
                v += step;
            }
        } else if(axis.isRangeOnly()) {
            // If the labels should only show min and max
            axis.entryCount = 2;
            axis.entries = new float[2];
            axis.entries[0] = min;
            axis.entries[1] = max;
        } else {
            // first is the smallest multiple of interval at or above min and last the largest at
            // or below max; min 3, max 47, interval 10 gives 10 and 40, so n is 4.
            double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;
            double last = interval == 0.0 ? 0.0 : ChartUtils.roundValue(Math.floor(max / interval) * interval);

            // count entries
            int n = 0;
            if (interval != 0.0) {
                // Counting by stepping the same double sum as the fill loop keeps n consistent
                // with the values written below.
                for (double f = first; f <= last; f += interval) {
                    ++n;
                }
            }

            axis.entryCount = n;
            if (axis.entries.length < n) {
                // Ensure stops contains at least numStops elements.
                // 确保至少包含numStop元素
                axis.entries = new float[n];
            }

            for (int i = 0; i < n; i++) {
                if (first == 0.0)
                    // Fix for negative zero case (Where value == -0.0, and 0.0 == -0.0)
                    // 修复 负零使用的情况
                    first = 0.0;

                axis.entries[i] = (float) first;
                first += interval;
            }
        }

        // Set decimals
        if (interval < 1) {
            axis.decimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            axis.decimals = 0;
        }
    }

    /**
     * positions holds interleaved x,y pixel pairs; only the y at i*2+1 is used, since every label
     * shares the fixed x.
     */
    public void drawLabelText(Canvas canvas, float fixedPosition, float[] positions, float offset) {
        for (int i = 0; i < axis.entryCount; i++) {
            String text = axis.getLabel(i);
            // With the last label hidden, drawing stops before the final entry.
            if (!axis.isLastLabelShown() && i >= axis.entryCount - 1)
                return;

            canvas.drawText(text, fixedPosition, positions[i*2 + 1] + offset, textPaint);
        }
    }

    public void drawAxisLine(Canvas canvas, float startX, float stopX, float startY, float stopY) {
        linePaint.setColor(axis.getLineColor());
        linePaint.setStrokeWidth(axis.getLineWidth());
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(stopX, stopY);
        canvas.drawPath(path, linePaint);
    }

    public void drawLabels(Canvas canvas) {
        if (!axis.isEnabled() || !axis.isLabelsEnabled())
            return;

        // Each entry becomes an x,y pair with x left at 0, because only the converted y is used.
        int size = axis.entryCount * 2;
        float[] position = new float[size];
        for (int i = 0; i < size; i += 2) {
            position[i + 1] = axis.entries[i / 2];
        }
        transformer.pointValuesToPixel(position); //数值转化为前端像素点

        textPaint.setTypeface(axis.getTypeface());
        textPaint.setTextSize(axis.getTextSize());
        textPaint.setColor(axis.getTextColor());

        float baseOffset = axis.getLabelOffset();
        // The vertical shift is a measurement of a fixed sample string divided by 2.5, plus the
        // axis label spacing, and it is added to each label's y.
        float positionOffset = ChartUtils.measureText(textPaint, StringHelper.combine("", "")) / 2.5f + axis.getLabelSpacing();

        float fixedPosition = 0;
        AxisModel.AxisDependency axisDependency = axis.getDependency();
        AxisModel.AxisAlignment labelPosition = axis.getAlignment();
        // LEFT with START right-aligns text just left of the left offset; other alignments draw
        // inside it. RIGHT mirrors this around the right content edge.
        if (axisDependency == AxisModel.AxisDependency.LEFT) {
            if (labelPosition == AxisModel.AxisAlignment.START) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                fixedPosition = viewport.getLeftOffset() - baseOffset;
            } else {
                textPaint.setTextAlign(Paint.Align.LEFT);
                fixedPosition = viewport.getLeftOffset() + baseOffset;
            }
        } else {
            if (labelPosition == AxisModel.AxisAlignment.START) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                fixedPosition = viewport.getContentRight() + baseOffset;
            } else {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                fixedPosition = viewport.getContentRight() - baseOffset;
            }
        }
        drawLabelText(canvas, fixedPosition, position, positionOffset);
    }

    public void drawAxis(Canvas canvas) {
        if (!axis.isEnabled() || !axis.isAxisLineEnabled())
            return;

        axisLinePaint.setColor(axis.getAxisLineColor());
        axisLinePaint.setStrokeWidth(axis.getAxisLineWidth());

        // The axis line runs the full content height on the side the axis depends on.
        if (axis.getDependency() == AxisModel.AxisDependency.LEFT) {
            canvas.drawLine(viewport.getContentLeft(), viewport.getContentTop(), viewport.getContentLeft(), viewport.getContentBottom(), axisLinePaint);
        } else {
            canvas.drawLine(viewport.getContentRight(), viewport.getContentTop(), viewport.getContentRight(), viewport.getContentBottom(), axisLinePaint);
        }
    }

    public void drawGrid(Canvas canvas) {
        if (!axis.isEnabled())
            return;

        // 外层数组大小为2，主要用因为possition的长度为2.
        float[] position = new float[2];
        if (axis.isGridEnabled()) {
            gridPaint.setColor(axis.getGridColor());
            gridPaint.setStrokeWidth(axis.getGridWidth());
            gridPaint.setPathEffect(axis.getGridPathEffect());

            Path gridPath = new Path();
            // One position array is reused for each entry, and the path is reset after each line
            // so earlier grid lines are not drawn again.
            for (int i = 0; i < axis.entryCount; i++) {
                position[1] = axis.entries[i];
                transformer.pointValuesToPixel(position);
                gridPath.moveTo(viewport.getLeftOffset(), position[1]);
                gridPath.lineTo(viewport.getContentRight(), position[1]);

                canvas.drawPath(gridPath, gridPaint);
                gridPath.reset();
            }
        }

        // The zero line maps value 0 to a pixel and is drawn one pixel above it with linePaint
        // through drawAxisLine.
        if (axis.isZeroLineEnabled()) {
            // 绘制零线
            position[1] = 0f;
            transformer.pointValuesToPixel(position);
            drawAxisLine(canvas, viewport.getLeftOffset(), viewport.getContentRight(), position[1]-1, position[1]-1);
        }
    }

    public void drawReferenceLines(Canvas canvas) {
        List<LimitLine> limitLines = axis.getLimitLines();
        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] pts = new float[2];
        Path limitPath = new Path();
        for (int i = 0; i < limitLines.size(); i++) {
            LimitLine limitLine = limitLines.get(i);
            // Disabled lines are skipped; for the rest the paint is fully reset each time because
            // drawing a label changes its style, effect and color.
            if (!limitLine.isEnabled())
                continue;

            refLinePaint.setStyle(Paint.Style.STROKE);
            refLinePaint.setColor(limitLine.getLineColor());
            refLinePaint.setStrokeWidth(limitLine.getLineWidth());
            refLinePaint.setPathEffect(limitLine.getPathEffect());

            pts[1] = limitLine.getLimit();
            transformer.pointValuesToPixel(pts);

            limitPath.moveTo(viewport.getContentLeft(), pts[1]);
            limitPath.lineTo(viewport.getContentRight(), pts[1]);
            canvas.drawPath(limitPath, refLinePaint);
            limitPath.reset();

            String label = limitLine.getLabel();
            if (label != null && !"".equals(label)) {
                refLinePaint.setStyle(limitLine.getLabelStyle());
                // Clearing the path effect keeps a dashed line style off the label text.
                refLinePaint.setPathEffect(null);
                refLinePaint.setColor(limitLine.getLabelColor());
                refLinePaint.setTypeface(limitLine.getLabelTypeface());
                refLinePaint.setStrokeWidth(0.5f);
                refLinePaint.setTextSize(limitLine.getLabelTextSize());

                float labelLineHeight = ChartUtils.measureText(refLinePaint, label);
                float xOffset = ChartUtils.dpToPx(4f) + limitLine.getLabelOffsetX();
                // For the top positions labelLineHeight is added back, so the label sits above the
                // line by the line width plus the Y offset; bottom positions sit below it by the
                // full yOffset.
                float yOffset = limitLine.getLineWidth() + labelLineHeight + limitLine.getLabelOffsetY();

                LimitLine.LabelPosition position = limitLine.getLabelPosition();
                if (position == LimitLine.LabelPosition.RIGHT_TOP) {
                    refLinePaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label, viewport.getContentRight() - xOffset, pts[1] - yOffset + labelLineHeight, refLinePaint);
                } else if (position == LimitLine.LabelPosition.RIGHT_BOTTOM) {
                    refLinePaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label, viewport.getContentRight() - xOffset, pts[1] + yOffset, refLinePaint);
                } else if (position == LimitLine.LabelPosition.LEFT_TOP) {
                    refLinePaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(label, viewport.getContentLeft() + xOffset, pts[1] - yOffset + labelLineHeight, refLinePaint);
                } else {
                    refLinePaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(label, viewport.getLeftOffset() + xOffset, pts[1] + yOffset, refLinePaint);
                }
            }
        }

    }
}
