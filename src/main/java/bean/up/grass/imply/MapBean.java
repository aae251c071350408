package bean.up.grass.imply;

import android.os.Parcel;

import model.DataItem;
import model.ParcelCreators;

/**
 * A bean of payment details and channels: named text values (see DataItem).
 */
public class MapBean extends ProductData {

    public MapBean() {
    }

    public MapBean(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public MapBean(DataItem other) {
        super(other);
    }

    /** A separate item with the same values. */
    public MapBean copy() {
        MapBean copy = new MapBean();
        copy.copyFrom(this);
        return copy;
    }

    public static final Creator<MapBean> CREATOR = ParcelCreators.of(MapBean::new, MapBean[]::new);
}
