/*
 * Keeps a named list of ValueMap items with a stored count, a revision, flags and a config map,
 * and carries it across Android Parcels or out as a JSON array string. Adding, inserting, merging
 * and parcel reading all go through insertUnique, which skips an item whose keyField value is
 * already present when keyField is non-empty. The count field is kept apart from the list size:
 * additions raise it to the size when it is smaller, each removal lowers it by one, and mergeFrom
 * first copies the other list's count. The Parcel constructor reads fields in the order
 * writeToParcel writes them.
 */
package famous.coverage.secretary.instance;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import bean.up.grass.imply.ValueMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import app.text2.StringHelper;

/**
 * Parcelable list of items, optionally kept unique by a key field.
 */
@SuppressLint("UseSparseArrays")
public class ItemList implements Parcelable {

	public int				count		= 0;	// number of items
	public int				revision	= 0;
	public int				flags		= 0;
	public String			name		= "";	// name of the list
	public String			keyField	= "";	// field whose value identifies an item

	public List<ValueMap>	items		= Collections
														.synchronizedList(new ArrayList<ValueMap>());

	public ValueMap			config		= new ValueMap();

	public ItemList(Parcel in) {
		name = in.readString();
		keyField = in.readString();
		count = in.readInt();
		revision = in.readInt();
		flags = in.readInt();
		// The config reads itself from the same Parcel at this point, matching its place between
		// flags and the item count in writeToParcel.
		config = new ValueMap(in);

		items = Collections.synchronizedList(new ArrayList<ValueMap>());

		// Read the items
		int len = in.readInt();
		for (int i = 0; i < len; i++) {
			// Items pass through addItem, so with a keyField set a repeated key in the parcel is
			// dropped, and count is raised only if the list outgrew the parcelled value.
			addItem(new ValueMap(in));
		}
	}

	public ItemList() {
	}

	public static String toJsonString(List<ValueMap> list) {
		String s = "";
		// Each item's JSON is joined with a separator from StringHelper.combine, the whole is
		// wrapped in a prefix and suffix from the same call, and the text is parsed; any parse
		// failure returns an empty string.
		for (int i = 0; i < list.size(); i++) {
			if (i == 0) {
				s = list.get(i).toJson();
			} else {
				s += (StringHelper.combine("","") + list.get(i).toJson());
			}
		}
		s = StringHelper.combine("","") + s + StringHelper.combine("","");
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(s);
		} catch (Exception e) {
			return "";
		}
		return jsonArray.toString();
	}

	public ItemList copy() {
		ItemList copy = new ItemList();
		copy.keyField = keyField;
		copy.config = config.copy();
		copy.count = count;
		copy.revision = revision;
		copy.flags = flags;
		copy.name = name;

		// The copy gets its own synchronized list, filled with what each item's copy() returns,
		// instead of sharing this list.
		copy.items = Collections.synchronizedList(new ArrayList<ValueMap>());
		for (ValueMap item : items) {
			copy.items.add(item.copy());
		}
		return copy;
	}

	public void logDebugInfo() {
		Log.e(StringHelper.combine("",""), StringHelper.combine("",""));

		Log.e(StringHelper.combine("",""), StringHelper.combine("","") + count);
		Log.e(StringHelper.combine("",""), StringHelper.combine("","") + revision);
		Log.e(StringHelper.combine("",""), StringHelper.combine("","") + flags);
		Log.e(StringHelper.combine("",""), StringHelper.combine("","") + name);
		if (config.size() > 0) {
			Log.e(StringHelper.combine("",""), StringHelper.combine("",""));
			config.logDebugInfo();
		}
		if (items.size() > 0) {
			Log.e(StringHelper.combine("",""), StringHelper.combine("",""));
			for (int i = 0; i < items.size(); i++) {
				Log.e(StringHelper.combine("",""), StringHelper.combine("","") + (i + 1) + StringHelper.combine("",""));
				items.get(i).logDebugInfo();
			}
		}
	}

	public boolean insertItem(int offset, ValueMap item) {
		if (item == null) {
			return false;
		}
		// Only an offset below the stored count is accepted; an offset equal to count, such as 3
		// on a list of 3, returns false rather than appending, which is addItem's job.
		if (offset < count) {
			if (insertUnique(item, offset)) {
				if (count < items.size()) {
					count = items.size();
				}
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	public boolean addItem(ValueMap item) {
		if (item == null) {
			return false;
		}
		if (insertUnique(item, -1)) {
			if (count < items.size()) {
				count = items.size();
			}
			return true;
		} else {
			return false;
		}
	}

	public boolean mergeFrom(ItemList item) {
		if (item == null) {
			return false;
		}

		boolean allSuccess = true;
		// The other list's count, revision and flags overwrite these first; count is raised
		// afterwards if the merged list has grown past it.
		count = item.count;
		revision = item.revision;
		flags = item.flags;

		Map<String, String> configMap = item.config.getMap();
		// Every config entry of the other list is put into this config; no entry is removed.
		for (String key : configMap.keySet()) {
			String value = configMap.get(key);
			config.put(key, value);
		}

		for (int i = 0; i < item.getItemCount(); i++) {
			ValueMap m = item.getItem(i);
			// A failed insert only clears allSuccess, and the remaining items are still merged.
			if (!insertUnique(m, -1)) {
				allSuccess = false;
			}
		}
		if (count < items.size()) {
			count = items.size();
		}
		return allSuccess;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (o instanceof ItemList) {
			ItemList item = (ItemList) o;
			if (!item.name.equals(name)) {
				return false;
			}
			if (item.count != count) {
				return false;
			}
			if (item.revision != revision) {
				return false;
			}
			if (item.flags != flags) {
				return false;
			}
			if (!item.config.equals(config)) {
				return false;
			}
			if (item.items.size() != items.size()) {
				return false;
			}
			// Sizes already matched above, so indexing both lists up to getItemCount stays in
			// range; items must match in the same order.
			int len = getItemCount();
			for (int i = 0; i < len; i++) {
				if (!item.items.get(i).equals(items.get(i))) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * keyField is left as it is, so uniqueness still applies to items added after a reset.
	 */
	public ItemList reset() {
		items.clear();

		config.clear();
		count = 0;
		revision = 0;
		flags = 0;
		name = "";
		return this;
	}

	// An item whose key field value is already present counts as inserted.
	public final boolean insertUnique(ValueMap aItem, int aOffset) {
		if (aItem == null) {
			return false;
		}
		if (keyField.length() > 0) {
			int len = items.size();
			String value = aItem.getValue(keyField);
			// A linear scan of all items, so each insert with a keyField set costs time in
			// proportion to the list size.
			for (int i = 0; i < len; i++) {
				ValueMap getItem = items.get(i);
				String v2 = getItem.getValue(keyField);
				if (v2.equals(value)) {
					return true;
				}
			}
		}

		// An offset outside 0..size-1, including the -1 passed by addItem and mergeFrom, appends
		// at the end.
		if (aOffset >= 0 && aOffset < items.size()) {
			items.add(aOffset, aItem);
			return true;
		}

		return items.add(aItem);
	}

	// Read methods
	public int getItemCount() {
		if (items == null)
			return 0;

		return items.size();
	}

	public List<ValueMap> getItems() {
		if (items == null)
			items = Collections.synchronizedList(new ArrayList<ValueMap>());
		return items;
	}

	public ValueMap getItem(int offset) {
		if (offset >= 0 && offset < items.size()) {
			return items.get(offset);
		}

		return null;
	}

	public ValueMap removeItemAt(int whichItem) {
		if (whichItem >= 0 && whichItem < items.size()) {
			ValueMap e = items.remove(whichItem);
			if (e != null) {
				// The stored count drops by one, keeping whatever gap it had from the list size.
				count--;
			}
			return e;
		} else {
			return null;
		}
	}

	public boolean removeItem(ValueMap item) {
		// List.remove(Object) finds the first item equal to the argument by ValueMap.equals.
		if (items.remove(item)) {
			count--;
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(name);
		dest.writeString(keyField);
		dest.writeInt(count);
		dest.writeInt(revision);
		dest.writeInt(this.flags);
		// The flags parameter, not the field, goes to the nested writes; the field itself was
		// written just above via this.flags.
		config.writeToParcel(dest,flags);

		// Write the items
		int len = getItemCount();
		// The item count precedes the items so the reading constructor knows how many ValueMaps to
		// read back.
		dest.writeInt(len);
		for (int i = 0; i < len; i++) {
			getItem(i).writeToParcel(dest, flags);
		}
	}

	public static final Parcelable.Creator<ItemList>	CREATOR	= new Parcelable.Creator<ItemList>() {
																		@Override
																		public ItemList createFromParcel(
																				Parcel in) {
																			return new ItemList(in);
																		}

																		@Override
																		public ItemList[] newArray(
																				int size) {
																			return new ItemList[size];
																		}
																	};

}
