package render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.SparseArray;
import android.view.View;

import java.util.List;

import app.axis.XAxisConfig;
import app.geometry.Coordinate;
import app.zoom.ViewportMatrix;
import chartaxis.XAxisBase;
import renderer.RendererBase;
import transform.Transformer;
import utils.ChartUtils;

/**
 * Draws the x axis of a chart: its line, its grid (vertical lines at the labels) and its labels,
 * either those set at chosen x indices (the axis' values) or, when none are set, every n-th x
 * value of the data, n chosen so that the labels in view do not overlap.
 */
public class ValueRenderer extends RendererBase {

    public final XAxisBase axis;
    public final View chart;

    /** The x indices in view (see calcXBounds). */
    public int minX = 0;
    public int maxX = 0;

    public ValueRenderer(ViewportMatrix viewport, XAxisBase axis, Transformer transformer, View chart) {
        super(viewport, transformer);
        this.axis = axis;
        this.chart = chart;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Finds the first and last x index in view. */
    public void calcXBounds() {
        int last = Math.max(axis.getXValues().size() - 1, (int) axis.axisRange);
        if (viewport.getContentWidth() <= 0) {
            resetXBounds();
            return;
        }
        Coordinate left = transformer.pixelToValue(viewport.getContentLeft(), viewport.getContentBottom());
        Coordinate right = transformer.pixelToValue(viewport.getContentRight(), viewport.getContentBottom());
        minX = Math.max(0, (int) Math.ceil(left.x - 0.5));
        maxX = Math.min(last, (int) Math.floor(right.x + 0.5));
        if (maxX < minX) {
            maxX = minX;
        }
    }

    /** All x indices count as in view again. */
    public void resetXBounds() {
        minX = 0;
        maxX = Math.max(axis.getXValues().size() - 1, (int) axis.axisRange);
    }

    /** The x indices and texts of the labels to draw. */
    public SparseArray<String> labelsInView() {
        SparseArray<String> set = axis.getValues();
        if (set != null) {
            return set;
        }
        SparseArray<String> labels = new SparseArray<String>();
        List<String> values = axis.getXValues();
        if (values.isEmpty()) {
            return labels;
        }
        calcXBounds();
        float widest = 0f;
        for (int i = minX; i <= maxX && i < values.size(); i++) {
            if (values.get(i) != null) {
                widest = Math.max(widest, textPaint.measureText(values.get(i)));
            }
        }
        float room = widest + ChartUtils.dpToPx(12f);
        int inView = maxX - minX + 1;
        int fit = room <= 0 ? inView : Math.max(1, (int) (viewport.getContentWidth() / room));
        int step = Math.max(1, (int) Math.ceil(inView / (double) fit));
        axis.labelModulus = step;
        for (int i = minX - minX % step; i <= maxX && i < values.size(); i += step) {
            if (i >= minX && values.get(i) != null) {
                labels.put(i, values.get(i));
            }
        }
        resetXBounds();
        return labels;
    }

    public void drawLabels(Canvas canvas) {
        if (!axis.isEnabled() || !axis.isDrawLabels()) {
            return;
        }
        textPaint.setTypeface(axis.getTypeface());
        textPaint.setTextSize(axis.getTextSize());
        textPaint.setColor(axis.getTextColor());
        float textHeight = ChartUtils.measureText(textPaint, "0");
        float y;
        if (axis.getPosition() == XAxisConfig.XAxisPosition.TOP) {
            y = viewport.getContentTop() - axis.getYOffset();
        } else {
            y = viewport.getContentBottom() + axis.getYOffset() + textHeight;
        }
        SparseArray<String> labels = labelsInView();
        float[] pt = new float[2];
        for (int i = 0; i < labels.size(); i++) {
            String text = labels.valueAt(i);
            if (text == null || text.length() == 0) {
                continue;
            }
            pt[0] = labels.keyAt(i);
            pt[1] = 0f;
            transformer.pointValuesToPixel(pt);
            if (pt[0] < viewport.getContentLeft() - 1f || pt[0] > viewport.getContentRight() + 1f) {
                continue;
            }
            float half = textPaint.measureText(text) / 2f;
            float x = pt[0];
            // keep the first and the last label inside the content
            if (x - half < viewport.getContentLeft()) {
                x = viewport.getContentLeft() + half;
            } else if (x + half > viewport.getContentRight()) {
                x = viewport.getContentRight() - half;
            }
            canvas.drawText(text, x, y, textPaint);
        }
    }

    public void drawAxis(Canvas canvas) {
        if (!axis.isEnabled() || !axis.isDrawAxisLine()) {
            return;
        }
        axisLinePaint.setColor(axis.getAxisLineColor());
        axisLinePaint.setStrokeWidth(axis.getAxisLineWidth());
        float y = axis.getPosition() == XAxisConfig.XAxisPosition.TOP
                ? viewport.getContentTop() : viewport.getContentBottom();
        canvas.drawLine(viewport.getContentLeft(), y, viewport.getContentRight(), y, axisLinePaint);
    }

    public void drawGrid(Canvas canvas) {
        if (!axis.isEnabled() || !axis.isDrawGridLines()) {
            return;
        }
        gridPaint.setColor(axis.getGridColor());
        gridPaint.setStrokeWidth(axis.getGridLineWidth());
        gridPaint.setPathEffect(axis.getGridDashPathEffect());
        SparseArray<String> labels = labelsInView();
        float[] pt = new float[2];
        Path path = new Path();
        for (int i = 0; i < labels.size(); i++) {
            pt[0] = labels.keyAt(i);
            pt[1] = 0f;
            transformer.pointValuesToPixel(pt);
            if (pt[0] < viewport.getContentLeft() || pt[0] > viewport.getContentRight()) {
                continue;
            }
            path.reset();
            path.moveTo(pt[0], viewport.getContentTop());
            path.lineTo(pt[0], viewport.getContentBottom());
            canvas.drawPath(path, gridPaint);
        }
    }
}
