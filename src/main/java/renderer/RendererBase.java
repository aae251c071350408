package renderer;

import android.graphics.Color;
import android.graphics.Paint;

import app.zoom.ViewportMatrix;
import transform.Transformer;

/**
 * Base of the chart renderers: the viewport and transformer they draw with, their paints, and
 * the label colours for values below, above and at the centre.
 */
public abstract class RendererBase {

    public final ViewportMatrix viewport;
    public final ViewportMatrix viewPortHandler;   // the same viewport
    public final Transformer transformer;

    public final Paint textPaint;
    public final Paint labelPaint;                 // the same paint as textPaint
    public final Paint gridPaint;
    public final Paint axisLinePaint;
    public final Paint refLinePaint;
    public final Paint limitLinePaint;             // the same paint as refLinePaint

    public int lowerColor = Color.rgb(0x1E, 0xB2, 0x6E);
    public int upperColor = Color.rgb(0xE6, 0x4A, 0x4A);
    public int centerColor = Color.GRAY;

    public RendererBase(ViewportMatrix viewport, Transformer transformer) {
        this.viewport = viewport;
        this.viewPortHandler = viewport;
        this.transformer = transformer;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint = textPaint;
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        axisLinePaint = new Paint();
        axisLinePaint.setStyle(Paint.Style.STROKE);
        refLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        refLinePaint.setStyle(Paint.Style.STROKE);
        limitLinePaint = refLinePaint;
    }

    public int getLowerColor() {
        return lowerColor;
    }

    public int getUpperColor() {
        return upperColor;
    }

    public int getCenterColor() {
        return centerColor;
    }

    public Transformer getTransformer() {
        return transformer;
    }

    /** The colour of labels above the centre (rising). */
    public void setRiseColor(int color) {
        upperColor = color;
    }

    /** The colour of labels below the centre (falling). */
    public void setFallColor(int color) {
        lowerColor = color;
    }

    /** The colour of the centre label (unchanged). */
    public void setUnchangedColor(int color) {
        centerColor = color;
    }

    public void setColors(int lower, int center, int upper) {
        lowerColor = lower;
        centerColor = center;
        upperColor = upper;
    }
}
