package app.chart;

import android.content.res.Resources;

/**
 * Sizes for drawing charts.
 */
public class ChartUtils {

    /** Device pixels for the given dp (display density of the system resources). */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
