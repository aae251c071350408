package series;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import axis.AxisModel;
import entry.ChartEntry;

/**
 * The common part of the data sets: the entries, the label, the colour(s), the axis the set is
 * drawn against, and whether it is visible, highlighted on touch and shows its values.
 */
public class DataSeries<T extends ChartEntry> implements BarEntry<T> {

    public List<T> entries;
    public String label;
    public List<Integer> colors = new ArrayList<Integer>();
    public int highlightColor = Color.rgb(255, 187, 115);
    public AxisModel.AxisDependency axisDependency = AxisModel.AxisDependency.LEFT;
    public boolean visible = true;
    public boolean highlightEnabled = true;
    public boolean drawValues = true;
    public int valueTextColor = Color.BLACK;
    /** Whether a highlight of this set draws its vertical and its horizontal line. */
    public boolean drawVerticalHighlight = true;
    public boolean drawHorizontalHighlight = true;

    public DataSeries(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label == null ? "" : label;
        colors.add(Color.rgb(140, 234, 255));
    }

    @Override
    public String getLabel() {
        return label;
    }

    public List<T> getEntries() {
        return entries;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    @Override
    public T getEntryForXIndex(int xIndex) {
        for (T entry : entries) {
            if (entry.getXIndex() == xIndex) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public List<T> getEntriesForX(int xIndex) {
        List<T> found = new ArrayList<T>();
        for (T entry : entries) {
            if (entry.getXIndex() == xIndex) {
                found.add(entry);
            }
        }
        return found;
    }

    @Override
    public boolean addEntry(T entry) {
        return entry != null && entries.add(entry);
    }

    @Override
    public T removeLast() {
        return entries.isEmpty() ? null : entries.remove(entries.size() - 1);
    }

    @Override
    public void clear() {
        entries.clear();
    }

    /** The smallest and largest value, NaN when empty. */
    public float getYMin() {
        float min = Float.NaN;
        for (T entry : entries) {
            if (Float.isNaN(min) || entry.getValue() < min) {
                min = entry.getValue();
            }
        }
        return min;
    }

    public float getYMax() {
        float max = Float.NaN;
        for (T entry : entries) {
            if (Float.isNaN(max) || entry.getValue() > max) {
                max = entry.getValue();
            }
        }
        return max;
    }

    // ---- look ----

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public int getColor() {
        return colors.get(0);
    }

    public int getColor(int index) {
        return colors.get(Math.abs(index) % colors.size());
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public void setDrawVerticalHighlight(boolean enabled) {
        drawVerticalHighlight = enabled;
    }

    public void setDrawHorizontalHighlight(boolean enabled) {
        drawHorizontalHighlight = enabled;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        setDrawVerticalHighlight(enabled);
        setDrawHorizontalHighlight(enabled);
    }

    public void setAxisDependency(AxisModel.AxisDependency dependency) {
        axisDependency = dependency;
    }

    @Override
    public AxisModel.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor(int index) {
        return valueTextColor;
    }
}
