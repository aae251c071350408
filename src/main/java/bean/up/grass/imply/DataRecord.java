package bean.up.grass.imply;

import android.os.Parcel;

import model.DataItem;
import model.ParcelCreators;

/**
 * A record: named text values (see DataItem).
 */
public class DataRecord extends ProductItem {

    public DataRecord() {
    }

    public DataRecord(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public DataRecord(DataItem other) {
        super(other);
    }

    /** A separate item with the same values. */
    public DataRecord copy() {
        DataRecord copy = new DataRecord();
        copy.copyFrom(this);
        return copy;
    }

    public static final Creator<DataRecord> CREATOR = ParcelCreators.of(DataRecord::new, DataRecord[]::new);
}
