package chartdata;

import app.chart.model2.ChartSettings;

/** The data of a bar chart view: its bar data sets ({@link bardata.BarSeriesData}). */
public class BarData extends bardata.BarSeriesData<ChartSettings> {

    public BarData() {
        super();
    }

    public BarData(java.util.List<String> xValues, java.util.List<ChartSettings> sets) {
        super(xValues, sets);
    }
}
