package bean.up.grass.imply;

import android.os.Parcel;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import model.DataItem;
import model.ParcelCreators;

/**
 * The app's common data bean: named text values parsed from the server's JSON (see DataItem).
 */
public class CampaignDistribute extends QuoteEvent {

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

    /** The given items as CampaignDistributes (each itself, or a view of its values). */
    public static List<CampaignDistribute> listOf(List<? extends DataItem> items) {
        List<CampaignDistribute> list = new ArrayList<>();
        if (items != null) {
            for (DataItem item : items) {
                list.add(of(item));
            }
        }
        return list;
    }

    /** The given list seen as plain DataItems: what is put in goes in as CampaignDistributes. */
    public static List<DataItem> addingTo(final List<CampaignDistribute> list) {
        return new AbstractList<DataItem>() {
            @Override
            public DataItem get(int index) {
                return list.get(index);
            }

            @Override
            public int size() {
                return list.size();
            }

            @Override
            public void add(int index, DataItem item) {
                list.add(index, of(item));
            }

            @Override
            public DataItem set(int index, DataItem item) {
                return list.set(index, of(item));
            }

            @Override
            public DataItem remove(int index) {
                return list.remove(index);
            }
        };
    }

    public static final Creator<CampaignDistribute> CREATOR = ParcelCreators.of(CampaignDistribute::new, CampaignDistribute[]::new);
}
