package bean.up.grass.imply;

import android.os.Parcel;
import model.ParcelCreators;

/** Named values of one list entry, kept in an ItemList. */
public class DataBundle extends DataItem {

    public DataBundle() {
    }

    public DataBundle(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public DataBundle(model.DataItem other) {
        super(other);
    }

    public static final Creator<DataBundle> CREATOR = ParcelCreators.of(DataBundle::new, DataBundle[]::new);
}
