package chartsource;

import java.util.List;

import bardata.BarChartData;
import entry.ChartEntry;
import series.BarEntry;

/**
 * The data of a chart of any data sets (see BarChartData).
 */
public class ChartSource extends BarChartData<BarEntry<? extends ChartEntry>> {

    public ChartSource() {
    }

    public ChartSource(List<String> xValues, List<BarEntry<? extends ChartEntry>> sets) {
        super(xValues, sets);
    }
}
