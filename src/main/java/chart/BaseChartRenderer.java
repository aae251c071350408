package chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.model.ItemSpec;
import app.zoom.ViewportMatrix;

import tool.painting.bake.formation.MarketOriginally;

/**
 * Base of the data renderers: the animator whose phases scale the drawn values, the viewport they
 * draw in and the paints for the data, the highlights and the value labels.
 */
public abstract class BaseChartRenderer {

    public MarketOriginally animator;
    public ViewportMatrix viewPortHandler;
    public ViewportMatrix viewport;   // the same viewport

    public Paint renderPaint;
    public Paint highlightPaint;
    public Paint drawPaint;
    public Paint valuePaint;

    /** The paint the data is drawn with (the same paint as renderPaint). */
    public Paint paint;

    /** The x indexes in view (see calcXBounds). */
    public int minX = 0;
    public int maxX = 0;

    public BaseChartRenderer(MarketOriginally animator, ViewportMatrix viewPortHandler) {
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
        this.viewport = viewPortHandler;

        renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        renderPaint.setStyle(Paint.Style.FILL);
        paint = renderPaint;

        drawPaint = new Paint(Paint.DITHER_FLAG);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(Color.rgb(63, 63, 63));
        valuePaint.setTextAlign(Paint.Align.CENTER);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(2f);
        highlightPaint.setColor(Color.rgb(255, 187, 115));
    }

    /** Sets the x indexes in view (the lowest and the highest visible one). */
    public void calcXBounds(int lowestVisibleX, int highestVisibleX) {
        minX = Math.max(lowestVisibleX, 0);
        maxX = Math.max(highestVisibleX, minX);
    }

    /** Takes the data set's value text colour for the value labels. */
    public void applyValueTextStyle(dataset.CandleSet set) {
        valuePaint.setColor(set.getValueTextColor(0));
    }

    public void applyValueTextStyle(ship.slide.ShipSlideState set) {
        valuePaint.setColor(set.getValueTextColor(0));
    }

    /** Draws the value's label (as the formatter gives it) at x, y in the colour. */
    public void drawValue(Canvas c, format.ValueFormatter formatter, float value, entry.ChartEntry entry, int dataSetIndex, float x, float y, int color) {
        valuePaint.setColor(color);
        c.drawText(formatter.getFormattedValue(value), x, y, valuePaint);
    }

    public abstract void initBuffers();

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    public abstract void drawExtras(Canvas c);

    public abstract void drawHighlighted(Canvas c, ItemSpec[] indices);
}
