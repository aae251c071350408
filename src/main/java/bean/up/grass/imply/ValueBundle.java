package bean.up.grass.imply;

import android.os.Parcel;
import model.ParcelCreators;

/** Named values of one list entry, kept in an ItemList. */
public class ValueBundle extends DataBundle {

    public ValueBundle() {
    }

    public ValueBundle(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public ValueBundle(model.DataItem other) {
        super(other);
    }

    public static final Creator<ValueBundle> CREATOR = ParcelCreators.of(ValueBundle::new, ValueBundle[]::new);
}
