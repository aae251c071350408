package app.bean;

import android.os.Parcel;

import bean.up.grass.imply.ValueMap;

import model.DataItem;
import model.ParcelCreators;

/**
 * A banner page: named text values kept by ItemList (see DataItem).
 */
public class ItemData extends bean.up.grass.imply.ValueMap {

    public ItemData() {
    }

    public ItemData(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public ItemData(DataItem other) {
        super(other);
    }

    public static final Creator<ItemData> CREATOR = ParcelCreators.of(ItemData::new, ItemData[]::new);
}
