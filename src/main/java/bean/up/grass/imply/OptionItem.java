package bean.up.grass.imply;

import android.os.Parcel;

import model.DataItem;
import model.ParcelCreators;

/**
 * An option entry: named text values (see DataItem).
 */
public class OptionItem extends ItemBean {

    public OptionItem() {
    }

    public OptionItem(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public OptionItem(DataItem other) {
        super(other);
    }

    /** The given item as a OptionItem (itself, or a view of the same values); null stays null. */
    public static OptionItem of(DataItem item) {
        if (item instanceof OptionItem) {
            return (OptionItem) item;
        }
        return item == null ? null : new OptionItem(item);
    }

    /** A separate item with the same values. */
    public OptionItem copy() {
        OptionItem copy = new OptionItem();
        copy.copyFrom(this);
        return copy;
    }

    public static final Creator<OptionItem> CREATOR = ParcelCreators.of(OptionItem::new, OptionItem[]::new);
}
