package linedata;

import java.util.List;

import chart.ChartEntry;

/** A line data set (see app.chart.data.LineDataSet) of an indicator, with the type of its line. */
public class LineDataSet extends app.chart.data.LineDataSet {

    /** The indicator line types (their numbers as the indicators give them). */
    public enum Mode {
        LINE_TYPE_0, LINE_TYPE_3, LINE_TYPE_6
    }

    public Mode lineType = Mode.LINE_TYPE_0;

    public LineDataSet(List<? extends ChartEntry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        lineType = mode;
    }
}
