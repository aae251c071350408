package data;

import model.DataItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of data items.
 */
public class DataList {

    public List<DataItem> dataItems = Collections.synchronizedList(new ArrayList<DataItem>());

    public boolean addItem(DataItem item) {
        if (item == null) {
            return false;
        }
        return dataItems.add(item);
    }

    public DataItem getItem(int position) {
        if (position >= 0 && position < dataItems.size()) {
            return dataItems.get(position);
        }
        return null;
    }

    public int getItemCount() {
        return dataItems.size();
    }
}
