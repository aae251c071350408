package chartdata;

import app.chart.model2.ChartSettings;

/** Bar data drawn in groups (one bar of each set per x index), with the gap between groups. */
public class GroupedBarData extends BarData {

    public GroupedBarData() {
        super();
    }

    public GroupedBarData(java.util.List<String> xValues, java.util.List<ChartSettings> sets) {
        super(xValues, sets);
    }

    /** The gap between two groups, in bar widths. */
    public float getGroupGap() {
        return groupSpace;
    }
}
