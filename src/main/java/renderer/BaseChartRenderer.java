package renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.model.ItemSpec;
import app.zoom.ViewportMatrix;
import tool.painting.bake.formation.MarketOriginally;

/**
 * The base of the renderers drawing a chart's data: the animation and view port they draw with,
 * the paints for the data, the highlight and the value labels.
 */
public abstract class BaseChartRenderer {

    public MarketOriginally animator;
    public ViewportMatrix viewPortHandler;
    public Paint renderPaint;
    public Paint highlightPaint;
    public Paint valuePaint;

    public BaseChartRenderer(MarketOriginally animator, ViewportMatrix viewPortHandler) {
        this.animator = animator;
        this.viewPortHandler = viewPortHandler;
        renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        renderPaint.setStyle(Paint.Style.FILL);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(2f);
        highlightPaint.setColor(Color.rgb(255, 187, 115));
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(Color.rgb(63, 63, 63));
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the value paint's text size from the data set. */
    public void applyValueTextStyle(app.chart.model2.ChartSettings set) {
        valuePaint.setTextSize(set.getTextSize());
    }

    /** Draws the value's label (as the formatter gives it) at x, y in the colour. */
    public void drawValue(Canvas c, valueformat.TextFormatter formatter, float value, entry.ChartEntry entry, int dataSetIndex, float x, float y, int color) {
        valuePaint.setColor(color);
        c.drawText(formatter.getFormattedValue(value, entry, dataSetIndex), x, y, valuePaint);
    }

    public abstract void initBuffers();

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    public abstract void drawExtras(Canvas c);

    public abstract void drawHighlighted(Canvas c, ItemSpec[] indices);
}
