package bean.up.grass.imply;

import android.os.Parcel;

import model.DataItem;
import model.ParcelCreators;

/**
 * A quote: named text values (see DataItem).
 */
public class QuoteData extends TickData {

    public QuoteData() {
    }

    public QuoteData(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public QuoteData(DataItem other) {
        super(other);
    }

    /** The given item as a QuoteData (itself, or a view of the same values); null stays null. */
    public static QuoteData of(DataItem item) {
        if (item instanceof QuoteData) {
            return (QuoteData) item;
        }
        return item == null ? null : new QuoteData(item);
    }

    /** A separate item with the same values. */
    public QuoteData copy() {
        QuoteData copy = new QuoteData();
        copy.copyFrom(this);
        return copy;
    }

    public static final Creator<QuoteData> CREATOR = ParcelCreators.of(QuoteData::new, QuoteData[]::new);
}
