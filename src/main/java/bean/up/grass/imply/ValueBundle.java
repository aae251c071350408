package bean.up.grass.imply;

import android.os.Parcel;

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

    public static final Creator<ValueBundle> CREATOR = new Creator<ValueBundle>() {
        @Override
        public ValueBundle createFromParcel(Parcel in) {
            return new ValueBundle(in);
        }

        @Override
        public ValueBundle[] newArray(int size) {
            return new ValueBundle[size];
        }
    };
}
