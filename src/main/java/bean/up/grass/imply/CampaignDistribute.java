package bean.up.grass.imply;

import android.os.Parcel;

import model.DataItem;

/**
 * The app's common data bean: named text values parsed from the server's JSON (see DataItem).
 */
public class CampaignDistribute extends DataRecord {

    public CampaignDistribute() {
    }

    public CampaignDistribute(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public CampaignDistribute(DataItem other) {
        super(other);
    }

    /** A separate item with the same values. */
    public CampaignDistribute copy() {
        CampaignDistribute copy = new CampaignDistribute();
        copy.copyFrom(this);
        return copy;
    }

    /** The given item as a CampaignDistribute (itself, or a view of the same values). */
    public static CampaignDistribute of(DataItem item) {
        if (item instanceof CampaignDistribute) {
            return (CampaignDistribute) item;
        }
        return item == null ? null : new CampaignDistribute(item);
    }

    public static final Creator<CampaignDistribute> CREATOR = new Creator<CampaignDistribute>() {
        @Override
        public CampaignDistribute createFromParcel(Parcel in) {
            return new CampaignDistribute(in);
        }

        @Override
        public CampaignDistribute[] newArray(int size) {
            return new CampaignDistribute[size];
        }
    };
}
