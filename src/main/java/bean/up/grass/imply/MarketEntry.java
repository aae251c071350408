package bean.up.grass.imply;

import android.os.Parcel;

import model.DataItem;
import model.ParcelCreators;

/**
 * A market entry: named text values (see DataItem).
 */
public class MarketEntry extends QuoteData {

    public MarketEntry() {
    }

    public MarketEntry(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public MarketEntry(DataItem other) {
        super(other);
    }

    /** The given item as a MarketEntry (itself, or a view of the same values); null stays null. */
    public static MarketEntry of(DataItem item) {
        if (item instanceof MarketEntry) {
            return (MarketEntry) item;
        }
        return item == null ? null : new MarketEntry(item);
    }

    /** A separate item with the same values. */
    public MarketEntry copy() {
        MarketEntry copy = new MarketEntry();
        copy.copyFrom(this);
        return copy;
    }

    public static final Creator<MarketEntry> CREATOR = ParcelCreators.of(MarketEntry::new, MarketEntry[]::new);
}
