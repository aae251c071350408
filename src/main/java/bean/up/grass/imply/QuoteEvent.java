package bean.up.grass.imply;

import android.os.Parcel;

import model.DataItem;

/** A quote update sent on the bus: the app's data bean (see CampaignDistribute) under the name its subscribers use. */
public class QuoteEvent extends data.bean.distribute.info.DistributeInfo {

    public QuoteEvent() {
    }

    public QuoteEvent(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public QuoteEvent(DataItem other) {
        super(other);
    }
}
