package app.chart.util;

/** The chart helpers ({@link chartutil.ChartUtils}) under the name the chart renderers of this package import. */
public final class ChartUtils extends chartutil.ChartUtils {

    private ChartUtils() {
    }
}
