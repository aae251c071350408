package bardata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.ItemSpec;
import entry.ChartEntry;
import series.BarEntry;

/**
 * The data of a chart: the x values (labels) and the data sets drawn over them.
 */
public class BarChartData<T extends BarEntry<? extends ChartEntry>> implements BarDataBase {

    /** The x values. */
    public List<String> numberDialog;
    public List<T> dataSets;

    public BarChartData() {
        this(new ArrayList<String>(), new ArrayList<T>());
    }

    public BarChartData(List<String> xValues) {
        this(xValues, new ArrayList<T>());
    }

    public BarChartData(String[] xValues, List<T> sets) {
        this(new ArrayList<String>(Arrays.asList(xValues)), sets);
    }

    public BarChartData(List<String> xValues, List<T> sets) {
        numberDialog = xValues == null ? new ArrayList<String>() : xValues;
        dataSets = sets == null ? new ArrayList<T>() : sets;
    }

    public List<String> getXValues() {
        return numberDialog;
    }

    public List<String> getXVals() {
        return getXValues();
    }

    public int getXValCount() {
        return getXValues().size();
    }

    public List<String> getLabels() {
        return getXValues();
    }

    public int getLabelCount() {
        return getXValues().size();
    }

    /** Adds an x value at the end. */
    public void addLabel(String label) {
        numberDialog.add(label);
    }

    public void addXLabel(String label) {
        addLabel(label);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** Space between two groups of bars, in bar widths. */
    public float groupSpace = 0.8f;

    /** Bars of several data sets stand side by side in groups, spaced by the group space. */
    public boolean isGrouped() {
        return getDataSetCount() > 1;
    }

    public float getGroupSpace() {
        return isGrouped() ? groupSpace : 0f;
    }

    public void setGroupSpace(float space) {
        groupSpace = space;
    }

    /** The entries of all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) {
            count += set.getEntryCount();
        }
        return count;
    }

    public int getIndexOfDataSet(T set) {
        return dataSets.indexOf(set);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSet(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public T getDataSetByIndex(int index) {
        return getDataSet(index);
    }

    public void addDataSet(T set) {
        if (set != null) {
            dataSets.add(set);
            notifyDataChanged();
        }
    }

    /** The set with the label, or null. */
    public T getDataSetByLabel(String label, boolean ignoreCase) {
        for (T set : dataSets) {
            if (ignoreCase ? set.getLabel().equalsIgnoreCase(label) : set.getLabel().equals(label)) {
                return set;
            }
        }
        return null;
    }

    /** The entry a highlight points at: set y, x index id, with the value (NaN: any). */
    public ChartEntry findEntry(ItemSpec target) {
        T set = getDataSet(target.getY());
        if (set == null) {
            return null;
        }
        for (ChartEntry entry : set.getEntriesForX(target.getId())) {
            if (entry.getValue() == target.getScale() || Float.isNaN(target.getScale())) {
                return entry;
            }
        }
        return null;
    }

    public ChartEntry getEntryForHighlight(ItemSpec highlight) {
        return findEntry(highlight);
    }

    /** The data changed: nothing is cached, so nothing to redo here. */
    public void notifyDataChanged() {
    }
}
