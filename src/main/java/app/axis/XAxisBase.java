package app.axis;

import android.util.SparseArray;

/**
 * The x axis of a chart: its labels at chosen x indices (see chartaxis.XAxisBase).
 */
public abstract class XAxisBase extends XAxisConfig {

    public abstract void setValues(SparseArray<String> values);

    public abstract SparseArray<String> getValues();

    /** The labels to draw, by the x index they stand at. */
    public void setLabels(SparseArray<String> labels) {
        setValues(labels);
    }
}
