package bean;

import android.os.Parcel;

import model.DataItem;
import model.ParcelCreators;

/**
 * A record: named text values (see DataItem), the same as {@link bean.up.grass.imply.DataRecord}.
 */
public class DataRecord extends bean.up.grass.imply.DataRecord {

    public DataRecord() {
    }

    public DataRecord(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public DataRecord(DataItem other) {
        super(other);
    }

    /** The given item as a bean.DataRecord (itself, or a view of the same values); null stays null. */
    public static DataRecord of(DataItem item) {
        if (item instanceof DataRecord) {
            return (DataRecord) item;
        }
        return item == null ? null : new DataRecord(item);
    }

    public static final Creator<DataRecord> CREATOR = ParcelCreators.of(DataRecord::new, DataRecord[]::new);
}
