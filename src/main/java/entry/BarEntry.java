package entry;

/**
 * A bar data set (see {@link series.BarEntry}) as the bar highlighter reads it: the value at an x index.
 */
public interface BarEntry<T extends ChartEntry> extends series.BarEntry<T>, chart.BarEntry {

    /** The value of the entry at the x index, NaN if there is none. */
    default float getValueForIndex(int xIndex) {
        T entry = getEntryForXIndex(xIndex);
        return entry == null ? Float.NaN : entry.getValue();
    }
}
