package bean.up.grass.imply;

import android.os.Parcel;

import model.DataItem;
import model.ParcelCreators;

/**
 * A product entry: named text values (see DataItem).
 */
public class ProductItem extends bean.record.RecordItem {

    public ProductItem() {
    }

    public ProductItem(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public ProductItem(DataItem other) {
        super(other);
    }

    /** A separate item with the same values. */
    public ProductItem copy() {
        ProductItem copy = new ProductItem();
        copy.copyFrom(this);
        return copy;
    }

    public static final Creator<ProductItem> CREATOR = ParcelCreators.of(ProductItem::new, ProductItem[]::new);
}
