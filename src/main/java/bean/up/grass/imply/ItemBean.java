package bean.up.grass.imply;

import android.os.Parcel;

import model.DataItem;
import model.ParcelCreators;

/**
 * A coupon entry: named text values (see DataItem).
 */
public class ItemBean extends CampaignItem {

    public ItemBean() {
    }

    public ItemBean(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public ItemBean(DataItem other) {
        super(other);
    }

    /** The given item as a ItemBean (itself, or a view of the same values); null stays null. */
    public static ItemBean of(DataItem item) {
        if (item instanceof ItemBean) {
            return (ItemBean) item;
        }
        return item == null ? null : new ItemBean(item);
    }

    /** A separate item with the same values. */
    public ItemBean copy() {
        ItemBean copy = new ItemBean();
        copy.copyFrom(this);
        return copy;
    }

    public static final Creator<ItemBean> CREATOR = ParcelCreators.of(ItemBean::new, ItemBean[]::new);
}
