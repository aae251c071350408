package adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items of type T with x values (labels), for chart sources that hold no data sets.
 */
public class BaseListAdapter<T> {

    public List<String> xValues = new ArrayList<String>();
    public List<T> items = new ArrayList<T>();

    public List<String> getXValues() {
        return xValues;
    }

    public List<T> getItems() {
        return items;
    }
}
