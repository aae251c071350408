package bean.up.grass.imply;

import android.os.Parcel;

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

    public static final Creator<DataItem> CREATOR = new Creator<DataItem>() {
        @Override
        public DataItem createFromParcel(Parcel in) {
            return new DataItem(in);
        }

        @Override
        public DataItem[] newArray(int size) {
            return new DataItem[size];
        }
    };
}
