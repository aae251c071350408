package render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import axis.XAxisBase;

import transform.Transformer;

import viewport.ViewportBounds;

/**
 * Draws an x axis' labels and grid lines over the x indexes in view (firstIndex to lastIndex).
 */
public abstract class BaseAxisRenderer {

    public ViewportBounds viewport;
    public XAxisBase xAxis;
    public Transformer transformer;

    public int firstIndex = 0;
    public int lastIndex = 0;

    public Paint labelPaint;
    public Paint gridPaint;

    public BaseAxisRenderer(ViewportBounds viewport, XAxisBase xAxis, Transformer transformer) {
        this.viewport = viewport;
        this.xAxis = xAxis;
        this.transformer = transformer;
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        gridPaint = new Paint();
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStyle(Paint.Style.STROKE);
    }

    /** The x indexes in view: from the lowest to the highest x value shown. */
    public void computeAxis(float xMin, float xMax) {
        firstIndex = Math.max(0, (int) Math.floor(xMin));
        lastIndex = Math.min(xAxis.getValues().size() - 1, (int) Math.ceil(xMax));
    }

    public abstract void drawLabels(Canvas c, float y, PointF anchor);

    public abstract void drawGridLines(Canvas c);

    /** Draws the label at x, y, turned by the angle (degrees) around that point. */
    public void drawLabel(Canvas c, String label, int index, float x, float y, PointF anchor, float angle) {
        if (angle != 0f) {
            c.save();
            c.rotate(angle, x, y);
            c.drawText(label, x, y, labelPaint);
            c.restore();
        } else {
            c.drawText(label, x, y, labelPaint);
        }
    }
}
