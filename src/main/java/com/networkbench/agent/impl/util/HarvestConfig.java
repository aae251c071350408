package com.networkbench.agent.impl.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The collector's configuration as it sent it (a JSON object), read value by value.
 */
public class HarvestConfig {
    private final JSONObject config;

    public HarvestConfig(String configData) throws JSONException {
        this.config = new JSONObject(configData);
    }

    public boolean getBoolean(String name, boolean byDefault) {
        return config.optBoolean(name, byDefault);
    }

    public int getInt(String name, int byDefault) {
        return config.optInt(name, byDefault);
    }

    public String getString(String name) {
        return config.optString(name, "");
    }
}
