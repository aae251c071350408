package wn;

/**
 * A point of a chart: its value and the index of its x value (see entry.ChartEntry).
 */
public class ChartEntry extends chart.ChartEntry {

    public ChartEntry(float value, int xIndex) {
        super(value, xIndex);
    }

    public ChartEntry(float value, int xIndex, Object data) {
        super(value, xIndex, data);
    }
}
