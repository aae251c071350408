package data.bean.distribute.info;

import android.os.Parcel;

import model.data.keyed.bundle.DataBundle;
import model.DataItem;
import model.ParcelCreators;

/** The app's data bean (see CampaignDistribute), here a product's details. */
public class DistributeInfo extends DataBundle {

    public DistributeInfo() {
    }

    public DistributeInfo(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public DistributeInfo(DataItem other) {
        super(other);
    }

    public static final Creator<DistributeInfo> CREATOR = ParcelCreators.of(DistributeInfo::new, DistributeInfo[]::new);
}
