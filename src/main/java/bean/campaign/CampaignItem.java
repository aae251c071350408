package bean.campaign;

import android.os.Parcel;

import model.DataItem;
import model.ParcelCreators;

/**
 * A campaign entry of the campaign list: named text values (see DataItem).
 */
public class CampaignItem extends bean.up.grass.imply.ProductModel {

    public CampaignItem() {
    }

    public CampaignItem(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public CampaignItem(DataItem other) {
        super(other);
    }

    /** A separate item with the same values. */
    public CampaignItem copy() {
        CampaignItem copy = new CampaignItem();
        copy.copyFrom(this);
        return copy;
    }

    public static final Creator<CampaignItem> CREATOR = ParcelCreators.of(CampaignItem::new, CampaignItem[]::new);
}
