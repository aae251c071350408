package model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A data item: named text values (as parsed from JSON) plus an optional single value.
 * Numbers and flags are kept as text and converted when read.
 */
public class DataItem implements Parcelable {

    public Map<String, String> values = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    public String value = "";

    public DataItem() {
    }

    public DataItem(Parcel in) {
        value = in.readString();
        int len = in.readInt();
        for (int i = 0; i < len; i++) {
            String key = in.readString();
            values.put(key, in.readString());
        }
    }

    /** An item viewing the same values as the given one. */
    public DataItem(DataItem other) {
        if (other != null) {
            values = other.values;
            value = other.value;
        }
    }

    // ---- single value ----

    public void setValue(String value) {
        this.value = value == null ? "" : value;
    }

    public String getValue() {
        return value;
    }

    // ---- write ----

    public void putString(String key, String v) {
        if (key == null) {
            return;
        }
        values.put(key, v == null ? "" : v);
    }

    public void put(String key, String v) {
        putString(key, v);
    }

    public void putValue(String key, String v) {
        putString(key, v);
    }

    public void putParam(String key, String v) {
        putString(key, v);
    }

    public void setString(String key, String v) {
        putString(key, v);
    }

    /** Keeps the name of an icon (an asset of the theme) under the key. */
    public void putIcon(String key, String iconName) {
        putString(key, iconName);
    }

    public void putInt(String key, int v) {
        putString(key, String.valueOf(v));
    }

    public void put(String key, int v) {
        putInt(key, v);
    }

    public void setInt(String key, int v) {
        putInt(key, v);
    }

    public void putLong(String key, long v) {
        putString(key, String.valueOf(v));
    }

    public void putBoolean(String key, boolean v) {
        putString(key, String.valueOf(v));
    }

    public void putBoolean(String key, Boolean v) {
        putBoolean(key, v != null && v);
    }

    public void put(String key, boolean v) {
        putBoolean(key, v);
    }

    public void putValue(String key, Boolean v) {
        putBoolean(key, v);
    }

    // ---- read ----

    /** The text under key, "" when absent. */
    public String getString(String key) {
        String v = key == null ? null : values.get(key);
        return v == null ? "" : v;
    }

    public String getValue(String key) {
        return getString(key);
    }

    public String getValueByKey(String key) {
        return getString(key);
    }

    public String get(String key) {
        return getString(key);
    }

    public String getText(String key) {
        return getString(key);
    }

    public String getName(String key) {
        return getString(key);
    }

    public String getLabel(String key) {
        return getString(key);
    }

    public String getDisplayName(String key) {
        return getString(key);
    }

    public String getDisplayText(String key) {
        return getString(key);
    }

    public String getField(String key) {
        return getString(key);
    }

    public String getStringField(String key) {
        return getString(key);
    }

    public String j(String key) {
        return getString(key);
    }

    /** The number under key, 0 when absent or not a number (decimals are cut). */
    public int getInt(String key) {
        String v = getString(key).trim();
        if (v.length() == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    public int getIntField(String key) {
        return getInt(key);
    }

    public int getIntValue(String key) {
        return getInt(key);
    }

    public int getNumber(String key) {
        return getInt(key);
    }

    public int h(String key) {
        return getInt(key);
    }

    public long getLong(String key) {
        String v = getString(key).trim();
        if (v.length() == 0) {
            return 0L;
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    public long getLongValue(String key) {
        return getLong(key);
    }

    public double getDouble(String key) {
        String v = getString(key).trim();
        try {
            return v.length() == 0 ? 0d : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /** True for "true" or a non-zero number. */
    public boolean getBoolean(String key) {
        String v = getString(key).trim();
        if (v.equalsIgnoreCase("true")) {
            return true;
        }
        try {
            return Double.parseDouble(v) != 0d;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean hasFlag(String key) {
        return getBoolean(key);
    }

    public boolean containsKey(String key) {
        return key != null && values.containsKey(key);
    }

    /** True when key holds a non-empty text. */
    public boolean hasValue(String key) {
        return getString(key).length() > 0;
    }

    public int size() {
        return values.size();
    }

    /** An item counts as valid once it holds any value. */
    public boolean isValid() {
        return values.size() > 0 || value.length() > 0;
    }

    public boolean isAvailable() {
        return isValid();
    }

    /** The sign of the number under key: 1 up, -1 down, 0 flat or absent. */
    public int getTrend(String key) {
        return (int) Math.signum(getDouble(key));
    }

    public Map<String, String> getMap() {
        return values;
    }

    // ---- whole item ----

    public void clear() {
        values.clear();
        value = "";
    }

    public DataItem reset() {
        clear();
        return this;
    }

    /** Drops null keys and trims values. */
    public void normalize() {
        synchronized (values) {
            Map<String, String> copy = new LinkedHashMap<String, String>();
            for (Map.Entry<String, String> e : values.entrySet()) {
                if (e.getKey() != null) {
                    copy.put(e.getKey(), e.getValue() == null ? "" : e.getValue().trim());
                }
            }
            values.clear();
            values.putAll(copy);
        }
    }

    /** Makes the item ready for display: values normalized. */
    public void prepare() {
        normalize();
    }

    /** A separate item with the same values. */
    public DataItem copy() {
        DataItem copy = new DataItem();
        copy.copyFrom(this);
        return copy;
    }

    public void copyFrom(DataItem other) {
        if (other == null || other == this) {
            return;
        }
        synchronized (other.values) {
            values.putAll(other.values);
        }
        value = other.value;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        synchronized (values) {
            for (Map.Entry<String, String> e : values.entrySet()) {
                try {
                    json.put(e.getKey(), e.getValue());
                } catch (Exception ignored) {
                }
            }
        }
        return json.toString();
    }

    public String serialize() {
        return toJson();
    }

    public void logDebugInfo() {
        synchronized (values) {
            for (Map.Entry<String, String> e : values.entrySet()) {
                Log.e(getClass().getSimpleName(), e.getKey() + "=" + e.getValue());
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataItem)) {
            return false;
        }
        DataItem other = (DataItem) o;
        return value.equals(other.value) && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode() * 31 + value.hashCode();
    }

    @Override
    public String toString() {
        return toJson();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        synchronized (values) {
            dest.writeInt(values.size());
            for (Map.Entry<String, String> e : values.entrySet()) {
                dest.writeString(e.getKey());
                dest.writeString(e.getValue());
            }
        }
    }

    public static final Creator<DataItem> CREATOR = ParcelCreators.of(DataItem::new, DataItem[]::new);
}
