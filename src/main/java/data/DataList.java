package data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bean.up.grass.imply.CampaignDistribute;
import model.DataItem;
import model.ParcelCreators;

/**
 * The app's common list of data beans (CampaignDistribute), optionally kept unique by a key
 * field, with list-wide values in config (same scheme as ItemList). FrustrationScholarship and
 * the other list names are this list.
 */
public class DataList implements Parcelable {

    public int count = 0;       // number of items
    public int revision = 0;
    public int flags = 0;
    public String name = "";    // name of the list
    public String keyField = ""; // field whose value identifies an item
    public String message = "";

    public List<CampaignDistribute> items = Collections.synchronizedList(new ArrayList<CampaignDistribute>());

    public CampaignDistribute config = new CampaignDistribute();

    public DataList() {
    }

    public DataList(Parcel in) {
        name = in.readString();
        keyField = in.readString();
        message = in.readString();
        count = in.readInt();
        revision = in.readInt();
        flags = in.readInt();
        config = new CampaignDistribute(in);
        int len = in.readInt();
        for (int i = 0; i < len; i++) {
            addItem(new CampaignDistribute(in));
        }
    }

    /** The items as a JSON array text, "" when there are none. */
    public static String toJson(List<CampaignDistribute> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        JSONArray array = new JSONArray();
        for (CampaignDistribute item : list) {
            try {
                array.put(new JSONObject(item.toJson()));
            } catch (Exception e) {
                return "";
            }
        }
        return array.toString();
    }

    // ---- write ----

    /** Items added as plain DataItems are kept as CampaignDistributes viewing the same values. */
    public boolean addItem(DataItem item) {
        return addItem(CampaignDistribute.of(item));
    }

    public boolean addItem(CampaignDistribute item) {
        if (item == null) {
            return false;
        }
        insertUnique(item, -1);
        if (count < items.size()) {
            count = items.size();
        }
        return true;
    }

    public boolean insertItem(int offset, CampaignDistribute item) {
        if (item == null) {
            return false;
        }
        if (offset < count) {
            insertUnique(item, offset);
            if (count < items.size()) {
                count = items.size();
            }
            return true;
        }
        return false;
    }

    // An item whose key field value is already present counts as inserted.
    public final boolean insertUnique(CampaignDistribute item, int offset) {
        if (item == null) {
            return false;
        }
        if (keyField.length() > 0) {
            String value = item.getValue(keyField);
            synchronized (items) {
                for (CampaignDistribute other : items) {
                    if (other.getValue(keyField).equals(value)) {
                        return true;
                    }
                }
            }
        }
        if (offset >= 0 && offset < items.size()) {
            items.add(offset, item);
            return true;
        }
        return items.add(item);
    }

    public void addAll(DataList other) {
        if (other == null || other == this) {
            return;
        }
        for (int i = 0; i < other.getItemCount(); i++) {
            addItem(other.getItem(i));
        }
    }

    /** Takes the other list's counters and config and adds its items. */
    public boolean mergeFrom(DataList other) {
        if (other == null) {
            return false;
        }
        count = other.count;
        revision = other.revision;
        flags = other.flags;
        config.copyFrom(other.config);
        int before = items.size();
        for (int i = 0; i < other.getItemCount(); i++) {
            addItem(other.getItem(i));
        }
        if (count < items.size()) {
            count = items.size();
        }
        return items.size() - before == other.getItemCount();
    }

    public void e(DataList other) {
        mergeFrom(other);
    }

    public CampaignDistribute removeItemAt(int index) {
        if (index >= 0 && index < items.size()) {
            CampaignDistribute removed = items.remove(index);
            if (removed != null) {
                count--;
            }
            return removed;
        }
        return null;
    }

    public boolean removeItem(CampaignDistribute item) {
        if (items.remove(item)) {
            count--;
            return true;
        }
        return false;
    }

    public DataList reset() {
        items.clear();
        config.clear();
        count = 0;
        revision = 0;
        flags = 0;
        name = "";
        message = "";
        return this;
    }

    public void clear() {
        reset();
    }

    public void f() {
        reset();
    }

    /** Prepares every item (see DataItem.prepare). */
    public void prepare() {
        synchronized (items) {
            for (CampaignDistribute item : items) {
                item.prepare();
            }
        }
    }

    public DataList copy() {
        DataList copy = newList();
        copy.keyField = keyField;
        copy.config = config.copy();
        copy.count = count;
        copy.revision = revision;
        copy.flags = flags;
        copy.name = name;
        copy.message = message;
        synchronized (items) {
            for (CampaignDistribute item : items) {
                copy.items.add(item.copy());
            }
        }
        return copy;
    }

    /** Makes this list show the other one's items and config (the two share them). */
    protected void viewOf(DataList other) {
        items = other.getItems();
        config = other.config;
        count = other.count;
        revision = other.revision;
        flags = other.flags;
        name = other.name;
        keyField = other.keyField;
        message = other.message;
    }

    /** An empty list of this list's kind (copies are made with it). */
    protected DataList newList() {
        return new DataList();
    }

    // ---- read ----

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public int size() {
        return getItemCount();
    }

    public int getSize() {
        return getItemCount();
    }

    public int length() {
        return getItemCount();
    }

    public int h() {
        return getItemCount();
    }

    /** One page per item. */
    public int getPageCount() {
        return getItemCount();
    }

    public CampaignDistribute getItem(int offset) {
        if (offset >= 0 && offset < items.size()) {
            return items.get(offset);
        }
        return null;
    }

    public CampaignDistribute get(int offset) {
        return getItem(offset);
    }

    public CampaignDistribute j(int offset) {
        return getItem(offset);
    }

    public List<CampaignDistribute> getItems() {
        if (items == null) {
            items = Collections.synchronizedList(new ArrayList<CampaignDistribute>());
        }
        return items;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DataList)) {
            return false;
        }
        DataList other = (DataList) o;
        return other.name.equals(name) && other.count == count && other.revision == revision
                && other.flags == flags && other.config.equals(config) && other.items.equals(items);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(keyField);
        dest.writeString(message);
        dest.writeInt(count);
        dest.writeInt(revision);
        dest.writeInt(this.flags);
        config.writeToParcel(dest, flags);
        synchronized (items) {
            dest.writeInt(items.size());
            for (CampaignDistribute item : items) {
                item.writeToParcel(dest, flags);
            }
        }
    }

    public static final Parcelable.Creator<DataList> CREATOR = ParcelCreators.of(DataList::new, DataList[]::new);
}
