package bean.up.grass.imply;

import android.os.Parcel;

import model.DataItem;
import model.ParcelCreators;

/**
 * Named text values kept by ItemList (see DataItem).
 */
public class ValueMap extends OptionItem {

    public ValueMap() {
    }

    public ValueMap(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public ValueMap(DataItem other) {
        super(other);
    }

    /** A separate item with the same values. */
    public ValueMap copy() {
        ValueMap copy = new ValueMap();
        copy.copyFrom(this);
        return copy;
    }

    public static final Creator<ValueMap> CREATOR = ParcelCreators.of(ValueMap::new, ValueMap[]::new);
}
