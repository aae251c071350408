package series;

import java.util.List;

import axis.AxisModel;
import entry.ChartEntry;

/**
 * A data set of a chart: a labelled list of entries of type T, drawn against one of the value axes.
 */
public interface BarEntry<T extends ChartEntry> extends chart.BarEntry {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The entry at the index (same as {@link #getEntryForIndex}). */
    default T getEntry(int index) {
        return getEntryForIndex(index);
    }

    /** The entry at the x index, or null. */
    T getEntryForXIndex(int xIndex);

    /** All entries at the x index. */
    List<T> getEntriesForX(int xIndex);

    boolean addEntry(T entry);

    T removeLast();

    void clear();

    AxisModel.AxisDependency getAxisDependency();

    boolean isVisible();

    boolean isHighlightEnabled();

    /** The value of the entry at the x index, NaN if there is none. */
    default float getYValueForXIndex(int xIndex) {
        T entry = getEntryForXIndex(xIndex);
        return entry == null ? Float.NaN : entry.getValue();
    }

    /** The values of all entries at the x index. */
    default float[] getValuesForIndex(int xIndex) {
        List<T> entries = getEntriesForX(xIndex);
        float[] values = new float[entries.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = entries.get(i).getValue();
        }
        return values;
    }
}
