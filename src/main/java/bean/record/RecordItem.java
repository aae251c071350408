package bean.record;

import android.os.Parcel;

import model.DataItem;
import model.ParcelCreators;

/**
 * A record of the article list: named text values (see DataItem).
 */
public class RecordItem extends bean.campaign.CampaignItem {

    public RecordItem() {
    }

    public RecordItem(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public RecordItem(DataItem other) {
        super(other);
    }

    /** A separate item with the same values. */
    public RecordItem copy() {
        RecordItem copy = new RecordItem();
        copy.copyFrom(this);
        return copy;
    }

    public static final Creator<RecordItem> CREATOR = ParcelCreators.of(RecordItem::new, RecordItem[]::new);
}
