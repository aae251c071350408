/*
 * Renders a horizontal chart axis: labels, axis line, vertical grid lines, a zero line and
 * vertical limit lines. Each is placed by converting data x-values to pixels through the inherited
 * transformer and bounded by the viewport's content rectangle. alignRange computes tick entries,
 * and the drawing methods read axis.entries and axis.entryCount, so ticks must exist before labels
 * or the grid are drawn. The paints are shared fields, so each method sets the typeface, color,
 * width or alignment it needs before drawing.
 */
package chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import axis.AxisModel;
import chart.axis2.AxisRenderer;
import chartutil.ChartUtils;
import app.geometry.Coordinate;
import limit.LimitLine;
import app.text2.StringHelper;
import transform.Transformer;
import app.zoom.ViewportMatrix;

import java.util.List;

public class LabelAxisRenderer extends AxisRenderer {

    public LabelAxisRenderer(ViewportMatrix viewportHandler, AxisModel xAxis, Transformer trans) {
        super(viewportHandler, xAxis, trans);
        // Default alignment for limit-line labels. drawReferenceLines overrides it for each label
        // position, and the last value set stays on the paint.
        limitLinePaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void alignRange(float min, float max) {
        float width = viewport.contentWidth();

        // When zoomed in and the content area is wider than 10 px, the given range is replaced by
        // the data x-values at the left and right content edges, so ticks cover only the visible
        // part. Otherwise min and max are used as passed.
        if (width > 10 && !viewport.isFullyZoomedOutX()) {//宽度大于某个值
            Coordinate p1 = transformer.pixelToValue(viewport.contentLeft(), viewport.contentTop());
            Coordinate p2 = transformer.pixelToValue(viewport.contentRight(), viewport.contentTop());
            // On an inverted axis the right edge maps to the smaller value, so the two edge values
            // are swapped.
            if (!axis.isInverted()) {
                min = (float) p1.x;
                max = (float) p2.x;
            } else {
                min = (float) p2.x;
                max = (float) p1.x;
            }
        }

        computeTicks(min, max);//确定坐标轴点数据
    }

    /**
     * draws the x-labels on the specified y-position
     */
    @Override
    public void drawLabelText(Canvas c, float yoffset, float[] values, float offset) {
        String label;
        labelPaint.setTypeface(axis.getTypeface());
        labelPaint.setTextSize(axis.getTextSize());
        labelPaint.setColor(axis.getTextColor());

        // values holds x,y pixel pairs, so entry i's x is at values[i * 2]. Every label shares one
        // baseline: yoffset minus the offset argument.
        for (int i = 0; i < axis.entryCount; i++) {
            label = axis.getFormattedLabel(i);
            // With last-label drawing disabled, the loop returns on the final entry before drawing
            // it; with 5 entries, labels 0 to 3 are drawn.
            if (!axis.isDrawLastLabelEnabled() && i >= axis.entryCount - 1) {
                return;
            }
            c.drawText(label, values[i * 2], yoffset - offset, labelPaint);
        }
    }

    @Override
    public void drawLabels(Canvas c) {

        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        int n = axis.entryCount * 2;
        float[] values = new float[n];
        // Only even slots get entry values. Odd slots stay 0, because only the converted x
        // coordinates are read later.
        for (int i = 0; i < n; i += 2) {
            values[i] = axis.entries[i / 2];
        }
        // The same array is read afterwards as pixel positions, so the conversion result must land
        // in values.
        transformer.valuesToPixels(values);
        labelPaint.setTypeface(axis.getTypeface());
        labelPaint.setTextSize(axis.getTextSize());
        labelPaint.setColor(axis.getTextColor());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        float padding = ChartUtils.dpToPx(2.5f);
        // The height is measured once and applies to every label, since each label is drawn with
        // its baseline at yoffset.
        float labelHeight = ChartUtils.calcTextHeight(labelPaint, StringHelper.combine("", ""));
        AxisModel.AxisDependency axisDependency = axis.getAxisDependency();
        AxisModel.AxisAlignment alignment = axis.getAlignment();

        float offset = 0;
        float yoffset = 0;

        // For a top axis the baseline sits padding pixels above the content top, so the text is
        // above the chart; both alignments give the same value.
        if (axisDependency == AxisModel.AxisDependency.TOP) {
            if (alignment == AxisModel.AxisAlignment.TOP) {
                yoffset = viewport.contentTop() - padding;
            } else {
                yoffset = viewport.contentTop() - padding;
            }
        } else {
            // For a bottom axis the baseline moves down by the label height, so the text sits
            // wholly below the content bottom. With contentBottom 500, padding 5 and labelHeight
            // 20 this gives 525, and drawLabelText then subtracts axis.getYOffset().
            if (alignment == AxisModel.AxisAlignment.TOP) {
                yoffset = viewport.contentBottom() + padding;
                yoffset += (labelHeight + offset);
            } else {
                yoffset = viewport.contentBottom() + padding;
                yoffset += (labelHeight + offset);
            }
        }

        drawLabelText(c, yoffset, values, axis.getYOffset());
    }

    @Override
    public void drawAxis(Canvas c) {
        if (!axis.isEnabled() || !axis.isDrawAxisLineEnabled()) {
            return;
        }

        axisLinePaint.setColor(axis.getAxisLineColor());
        axisLinePaint.setStrokeWidth(axis.getAxisLineWidth());

        // The line spans the content width, on the top edge for a TOP axis and on the bottom edge
        // otherwise.
        if (axis.getAxisDependency() == AxisModel.AxisDependency.TOP) {
            c.drawLine(viewport.contentLeft(), viewport.contentTop(), viewport.contentRight(), viewport.contentTop(), axisLinePaint);
        } else {
            c.drawLine(viewport.contentLeft(), viewport.contentBottom(), viewport.contentRight(), viewport.contentBottom(), axisLinePaint);
        }
    }

    @Override
    public void drawGrid(Canvas c) {
        if (!axis.isEnabled()) return;
        float[] position = new float[2];

        // draw the vertical grid
        if (axis.isDrawGridLinesEnabled()) {
            gridPaint.setColor(axis.getGridColor());
            gridPaint.setStrokeWidth(axis.getGridLineWidth());

            // position is reused for each entry. Only its x slot is reset and only the converted x
            // is read, so the leftover y does not matter.
            for (int i = 0; i < axis.entryCount; i++) {
                position[0] = axis.entries[i];
                transformer.valuesToPixels(position);
                c.drawLine(position[0], viewport.contentTop(), position[0], viewport.contentBottom(), gridPaint);
            }
        }

        // draw a line at the zero value
        if (axis.isDrawZeroLineEnabled()) {
            position[0] = 0;
            transformer.valuesToPixels(position);
            // The pixel x of value 0, shifted by one pixel, is passed with the content top and
            // bottom to the inherited drawAxisLine.
            drawAxisLine(c, position[0] + 1, position[0] + 1, viewport.contentTop(), viewport.contentBottom());
        }
    }

    @Override
    public void drawReferenceLines(Canvas c) {
        List<LimitLine> limitLines = axis.getLimitLines();

        if (limitLines == null || limitLines.size() <= 0) return;
        float[] position = new float[4];
        Path limitLinePath = new Path();

        for (int i = 0; i < limitLines.size(); i++) {
            LimitLine l = limitLines.get(i);

            if (!l.isEnabled()) continue;
            // Both x slots get the limit value, so one conversion gives the line's x at both ends.
            // The y slots are then overwritten with the content top and bottom, because the line
            // always spans the full height.
            position[0] = l.getLimit();
            position[2] = l.getLimit();

            transformer.valuesToPixels(position);

            position[1] = viewport.contentTop();
            position[3] = viewport.contentBottom();

            limitLinePath.moveTo(position[0], position[1]);
            limitLinePath.lineTo(position[2], position[3]);

            limitLinePaint.setStyle(Paint.Style.STROKE);
            limitLinePaint.setColor(l.getLineColor());
            limitLinePaint.setPathEffect(l.getDashPathEffect());
            limitLinePaint.setStrokeWidth(l.getLineWidth());
            c.drawPath(limitLinePath, limitLinePaint);
            // Reset so the next limit line's path does not redraw this one too.
            limitLinePath.reset();

            String label = l.getLabel();

            if (label != null && !"".equals(label)) {
                limitLinePaint.setStyle(l.getTextStyle());
                // Label text is drawn without the line's dash effect and with a thin 0.5 px
                // stroke.
                limitLinePaint.setPathEffect(null);
                limitLinePaint.setColor(l.getTextColor());
                limitLinePaint.setTypeface(l.getTypeface());
                limitLinePaint.setStrokeWidth(0.5f);
                limitLinePaint.setTextSize(l.getTextSize());

                final float labelLineHeight = l.getYOffset();
                // The horizontal gap from the line is its width plus the x offset. The vertical
                // gap from the edge is 2 dp plus the y offset.
                float addedPxX = l.getLineWidth() + l.getXOffset();
                float addedPxY = ChartUtils.dpToPx(2.f) + labelLineHeight;

                LimitLine.LabelPosition position1 = l.getLabelPosition();
                if (position1 == LimitLine.LabelPosition.RIGHT_TOP) {
                    float fontHeight = ChartUtils.calcTextHeight(limitLinePaint, label);
                    limitLinePaint.setTextAlign(Paint.Align.LEFT);
                    // For top positions the font height is added because drawText places the
                    // baseline; this keeps the text below the content top rather than above it.
                    c.drawText(label, position[0] + addedPxX, viewport.contentTop() + addedPxY + fontHeight, limitLinePaint);
                } else if (position1 == LimitLine.LabelPosition.RIGHT_BOTTOM) {
                    limitLinePaint.setTextAlign(Paint.Align.LEFT);
                    c.drawText(label, position[0] + addedPxX, viewport.contentBottom() - addedPxY, limitLinePaint);
                } else if (position1 == LimitLine.LabelPosition.LEFT_TOP) {
                    limitLinePaint.setTextAlign(Paint.Align.RIGHT);
                    float fontHeight = ChartUtils.calcTextHeight(limitLinePaint, label);
                    c.drawText(label, position[0] - addedPxX, viewport.contentTop() + addedPxY + fontHeight, limitLinePaint);
                } else {
                    limitLinePaint.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label, position[0] - addedPxX, viewport.contentBottom() - addedPxY, limitLinePaint);
                }
            }
        }
    }
}
