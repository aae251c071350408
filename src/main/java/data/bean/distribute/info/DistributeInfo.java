package data.bean.distribute.info;

import android.os.Parcel;

import model.data.keyed.bundle.DataBundle;
import model.DataItem;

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

    public static final Creator<DistributeInfo> CREATOR = new Creator<DistributeInfo>() {
        @Override
        public DistributeInfo createFromParcel(Parcel in) {
            return new DistributeInfo(in);
        }

        @Override
        public DistributeInfo[] newArray(int size) {
            return new DistributeInfo[size];
        }
    };
}
