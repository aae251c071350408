package chartdata;

import java.util.List;

import entry.ChartEntry;
import series.BarEntry;

/**
 * The data of a chart: x values and data sets of type T (see BarChartData).
 */
public class BaseListAdapter<T extends BarEntry<? extends ChartEntry>> extends BarChartData<T> {

    public BaseListAdapter() {
    }

    public BaseListAdapter(List<String> xValues) {
        super(xValues);
    }

    public BaseListAdapter(String[] xValues, List<T> sets) {
        super(xValues, sets);
    }

    public BaseListAdapter(List<String> xValues, List<T> sets) {
        super(xValues, sets);
    }
}
