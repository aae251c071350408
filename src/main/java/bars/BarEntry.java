package bars;

import entry.ChartEntry;

/** A data set of a chart ({@link series.BarEntry}) under the name these callbacks extend. */
public interface BarEntry<T extends ChartEntry> extends series.BarEntry<T> {
}
