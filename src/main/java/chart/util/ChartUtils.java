package chart.util;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Sizes for drawing charts.
 */
public class ChartUtils {

    /** The height of the text drawn with the paint. */
    public static int calcTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
