package series;

import java.util.List;

import axis.AxisModel;
import entry.ChartEntry;

/**
 * A data set of a chart: a labelled list of entries of type T, drawn against one of the value axes.
 */
public interface BarEntry<T extends ChartEntry> {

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
}
