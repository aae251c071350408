package chartutil;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

/** Sizes for drawing charts ({@link utils.ChartUtils}), with the text sizes and the pixel-to-dp turn. */
public class ChartUtils extends utils.ChartUtils {

    /** The dp for the given device pixels. */
    public static float pxToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /** The width of the text drawn with the paint. */
    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    /** The height of the text drawn with the paint. */
    public static int calcTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
