package famous.coverage.secretary.instance;

import android.os.Parcel;

/** The app's list of data beans (see data.DataList) under the name the order forms give an order's summary rows. */
public class OrderSummary extends MarketEntryList {

    public OrderSummary() {
    }

    public OrderSummary(Parcel in) {
        super(in);
    }
}
