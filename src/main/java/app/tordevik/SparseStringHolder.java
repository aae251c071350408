/*
 * An XAxisBase that also holds int-keyed strings in a SparseArray, through a plain getter and
 * setter.
 */
package app.tordevik;

import android.util.SparseArray;

import chartaxis.XAxisBase;

public class SparseStringHolder extends XAxisBase {
    public SparseArray<String> values;

    public SparseArray<String> getValues() {
        return values;
    }

    public void setValues(SparseArray<String> values) {
        this.values = values;
    }
}
