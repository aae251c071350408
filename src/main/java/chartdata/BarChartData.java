package chartdata;

import java.util.List;

import entry.ChartEntry;
import series.BarEntry;

/**
 * The data of a bar chart (see {@link bardata.BarChartData}): its data sets, with their highest and
 * lowest values.
 */
public class BarChartData<T extends BarEntry<? extends ChartEntry>> extends bardata.BarChartData<T> {

    public BarChartData() {
        super();
    }

    public BarChartData(List<String> xValues) {
        super(xValues);
    }

    public BarChartData(String[] xValues, List<T> sets) {
        super(xValues, sets);
    }

    public BarChartData(List<String> xValues, List<T> sets) {
        super(xValues, sets);
    }

    /** The highest value of all entries (0 without entries). */
    public float getHighest() {
        boolean found = false;
        float highest = 0f;
        for (T set : getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float value = set.getEntryForIndex(i).getValue();
                if (!found || value > highest) {
                    highest = value;
                    found = true;
                }
            }
        }
        return highest;
    }

    /** The lowest value of all entries (0 without entries). */
    public float getLowest() {
        boolean found = false;
        float lowest = 0f;
        for (T set : getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                float value = set.getEntryForIndex(i).getValue();
                if (!found || value < lowest) {
                    lowest = value;
                    found = true;
                }
            }
        }
        return lowest;
    }
}
