package utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Sizes and numbers for drawing charts.
 */
public class ChartUtils {

    /** Device pixels for the given dp (display density of the system resources). */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float convertDpToPixel(float dp) {
        return dpToPx(dp);
    }

    /** The height of the text drawn with the paint. */
    public static int measureText(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /** The number rounded to one significant digit (for axis steps). */
    public static double niceNumber(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) {
            return 0;
        }
        double d = Math.ceil(Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        double magnitude = Math.pow(10, pw);
        long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    /** The next double above the value, so that a last step equal to it is still counted. */
    public static double roundValue(double value) {
        if (value == Double.POSITIVE_INFINITY) {
            return value;
        }
        return Math.nextUp(value);
    }
}
