package com.networkbench.agent.impl.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.networkbench.agent.impl.util.Base64Util;

import java.util.Map;

/**
 * A cache of reports kept on the device until they are sent: one preferences file per name,
 * the time of each report (Base64) as key and the report (Base64) as value.
 */
public class CacheStore {
    private final SharedPreferences prefs;

    public CacheStore(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void save(String value, long time) {
        prefs.edit().putString(Base64Util.encode(String.valueOf(time)), Base64Util.encode(value)).commit();
    }

    /** Every stored report, still encoded. */
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /** Removes the report stored under the (decoded) key. */
    public void remove(String key) {
        prefs.edit().remove(Base64Util.encode(key)).commit();
    }
}
