package famous.coverage.secretary.instance;

import android.os.Parcel;

/** The app's list of data beans (see data.DataList; FrustrationScholarship is one), here the chosen market entries. */
public class MarketEntryList extends collection.data.keyed.list.DataBundleList {

    public MarketEntryList() {
    }

    public MarketEntryList(Parcel in) {
        super(in);
    }
}
