package bean.up.grass.imply;

import android.os.Parcel;

import model.DataItem;
import model.ParcelCreators;

/**
 * A campaign entry: named text values (see DataItem).
 */
public class CampaignItem extends MarketEntry {

    public CampaignItem() {
    }

    public CampaignItem(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public CampaignItem(DataItem other) {
        super(other);
    }

    /** The given item as a CampaignItem (itself, or a view of the same values); null stays null. */
    public static CampaignItem of(DataItem item) {
        if (item instanceof CampaignItem) {
            return (CampaignItem) item;
        }
        return item == null ? null : new CampaignItem(item);
    }

    /** The values as JSON text. */
    public String toJsonString() {
        return toJson();
    }

    /** A separate item with the same values. */
    public CampaignItem copy() {
        CampaignItem copy = new CampaignItem();
        copy.copyFrom(this);
        return copy;
    }

    public static final Creator<CampaignItem> CREATOR = ParcelCreators.of(CampaignItem::new, CampaignItem[]::new);
}
