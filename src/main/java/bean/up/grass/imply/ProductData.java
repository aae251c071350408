package bean.up.grass.imply;

import android.os.Parcel;

import model.DataItem;

/**
 * A product's data bean under the name the order forms use: named text values (see DataItem).
 */
public class ProductData extends DataItem {

    public ProductData() {
    }

    public ProductData(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public ProductData(DataItem other) {
        super(other);
    }
}
