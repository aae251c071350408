package famous.coverage.secretary.instance;

import android.os.Parcel;

import famous.coverage.secretary.instance.FrustrationScholarship;

/** The app's list of data beans (see data.DataList; FrustrationScholarship is one), here the products of the editable list. */
public class ProductList extends BeanList {

    public ProductList() {
    }

    public ProductList(Parcel in) {
        super(in);
    }

    @Override
    protected data.DataList newList() {
        return new ProductList();
    }
}
