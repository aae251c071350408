package app.chart.style;

import android.graphics.DashPathEffect;

import app.counting.Countable;

import entry.ChartEntry;

/**
 * Line style settings of a chart data set.
 *
 * @param <T> the entry type of the data set
 */
public interface LineDataSetStyle<T extends ChartEntry> extends Countable<T> {
    boolean isDrawCircles();

    float getLineWidth();

    DashPathEffect getDashPathEffect();

    boolean isDashed();

    /** The colour of the guide lines drawn at a highlighted entry (data series keep their own). */
    default int getHighlightColor() {
        return android.graphics.Color.rgb(255, 187, 115);
    }
}
