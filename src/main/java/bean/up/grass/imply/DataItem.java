package bean.up.grass.imply;

import android.os.Parcel;
import model.ParcelCreators;

/**
 * A menu or list entry: named text values kept by ItemList (see model.DataItem).
 */
public class DataItem extends app.bean.ItemData {

    public DataItem() {
    }

    public DataItem(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public DataItem(model.DataItem other) {
        super(other);
    }

    /** The given item as a DataItem (itself, or a view of the same values); null stays null. */
    public static DataItem of(model.DataItem item) {
        if (item instanceof DataItem) {
            return (DataItem) item;
        }
        return item == null ? null : new DataItem(item);
    }

    /** A separate item with the same values. */
    public DataItem copy() {
        DataItem copy = new DataItem();
        copy.copyFrom(this);
        return copy;
    }

    public static final Creator<DataItem> CREATOR = ParcelCreators.of(DataItem::new, DataItem[]::new);
}
