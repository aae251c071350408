package com.networkbench.agent.impl.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The agent's own settings kept on the device.
 */
public class PreferenceStore {
    public static final String NAME = "nbs_agent_settings";
    private final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String get(String key) {
        return prefs.getString(key, "");
    }
}
