package data;

import entry.BarEntry;

/** The data of a bar chart ({@link chartdata.BarChartData}) whose sets are bar data sets. */
public class BarChartData<T extends BarEntry<?>> extends chartdata.BarChartData<T> {

    public BarChartData() {
        super();
    }

    public BarChartData(java.util.List<String> xValues, java.util.List<T> sets) {
        super(xValues, sets);
    }

    @Override
    public T getDataSetByIndex(int index) {
        return super.getDataSetByIndex(index);
    }
}
