package bean.up.grass.imply;

import android.os.Parcel;

import model.DataItem;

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

    public static final Creator<ProductItem> CREATOR = new Creator<ProductItem>() {
        @Override
        public ProductItem createFromParcel(Parcel in) {
            return new ProductItem(in);
        }

        @Override
        public ProductItem[] newArray(int size) {
            return new ProductItem[size];
        }
    };
}
