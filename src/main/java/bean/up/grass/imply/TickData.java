package bean.up.grass.imply;

import android.os.Parcel;

import model.DataItem;
import model.ParcelCreators;

/**
 * A price tick: named text values (see DataItem).
 */
public class TickData extends app.order.OrderData {

    public TickData() {
    }

    public TickData(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public TickData(DataItem other) {
        super(other);
    }

    /** The given item as a TickData (itself, or a view of the same values); null stays null. */
    public static TickData of(DataItem item) {
        if (item instanceof TickData) {
            return (TickData) item;
        }
        return item == null ? null : new TickData(item);
    }

    /** A separate item with the same values. */
    public TickData copy() {
        TickData copy = new TickData();
        copy.copyFrom(this);
        return copy;
    }

    public static final Creator<TickData> CREATOR = ParcelCreators.of(TickData::new, TickData[]::new);
}
