package series;

import java.util.List;

import entry.ChartEntry;

/** The common part of the data sets ({@link DataSeries}) under the name the series styles extend. */
public abstract class BaseSeries<T extends ChartEntry> extends DataSeries<T> {

    public BaseSeries(List<T> entries, String label) {
        super(entries, label);
    }
}
