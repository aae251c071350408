package bardata;

import app.chart.model2.ChartSettings;

/** The data of a bar chart ({@link data.BarChartData}) whose sets carry their bar settings, with the bar width. */
public class BarSeriesData<T extends ChartSettings> extends data.BarChartData<T> {

    /** Width of a bar, in x-index units (the rest of the slot is space). */
    public float barWidth = 0.85f;

    public BarSeriesData() {
        super();
    }

    public BarSeriesData(java.util.List<String> xValues, java.util.List<T> sets) {
        super(xValues, sets);
    }

    @Override
    public T getDataSetByIndex(int index) {
        return super.getDataSetByIndex(index);
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }
}
