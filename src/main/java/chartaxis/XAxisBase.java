package chartaxis;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The x axis of a chart: the x values of the data (one per index), the labels set at chosen
 * indices (when none are set, every labelModulus-th x value is a label) and the range of the
 * indices (axisRange, also kept as labelSpace: the last index).
 */
public class XAxisBase extends app.axis.XAxisBase {

    public SparseArray<String> labels;
    public List<String> xValues = new ArrayList<String>();
    public float axisRange = 0f;
    public int labelModulus = 1;

    @Override
    public void setValues(SparseArray<String> values) {
        labels = values;
    }

    @Override
    public SparseArray<String> getValues() {
        return labels;
    }

    /** The chart's x values: the range runs from index 0 to the last. */
    public void setXValues(List<String> values) {
        xValues = values == null ? new ArrayList<String>() : values;
        axisRange = Math.max(xValues.size() - 1, 0);
        labelSpace = axisRange;
    }

    public List<String> getXValues() {
        return xValues;
    }
}
