package app.counting;

import chart.ChartEntry;
import series.BarEntry;

public interface Countable<T extends ChartEntry> extends BarEntry<T> {

    int count();
}
