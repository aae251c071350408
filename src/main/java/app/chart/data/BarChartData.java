package app.chart.data;

import entry.ChartEntry;
import series.BarEntry;

/** The data of a chart of this package ({@link chartdata.BarChartData}): x values and data sets. */
public class BarChartData<T extends BarEntry<? extends ChartEntry>> extends chartdata.BarChartData<T> {

    public BarChartData() {
        super();
    }

    public BarChartData(java.util.List<String> xValues, java.util.List<T> sets) {
        super(xValues, sets);
    }
}
