package bean.up.grass.imply;

import android.os.Parcel;

import model.DataItem;
import model.ParcelCreators;

/**
 * A product of the editable product list: named text values (see DataItem).
 */
public class ProductModel extends MapBean {

    public ProductModel() {
    }

    public ProductModel(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public ProductModel(DataItem other) {
        super(other);
    }

    /** A separate item with the same values. */
    public ProductModel copy() {
        ProductModel copy = new ProductModel();
        copy.copyFrom(this);
        return copy;
    }

    public static final Creator<ProductModel> CREATOR = ParcelCreators.of(ProductModel::new, ProductModel[]::new);
}
