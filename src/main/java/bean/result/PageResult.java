package bean.result;

import android.os.Parcel;

import famous.coverage.secretary.instance.FrustrationScholarship;

/** The app's list of data beans (see data.DataList; FrustrationScholarship is one), here one page of campaigns. */
public class PageResult extends famous.coverage.secretary.instance.ProductList {

    public PageResult() {
    }

    public PageResult(Parcel in) {
        super(in);
    }

    @Override
    protected data.DataList newList() {
        return new PageResult();
    }
}
