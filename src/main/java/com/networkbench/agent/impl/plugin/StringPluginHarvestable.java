/*
 * Reports one key and its value. The key name comes from the task payload, and the value is looked
 * up by that name, lower-cased, in a map held in the plugin attributes. The constructor replaces
 * the base filter with a JsonPluginFilter built from the payload and an attribute string, then
 * parses params. dataReady is set only for a non-empty value, and a static limiter shared by all
 * instances gates sending unless the config is valid.
 */
package com.networkbench.agent.impl.plugin;

import android.text.TextUtils;

import com.networkbench.agent.impl.data.c.TaskEntry;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.plugin.base.PluginGroup;
import com.networkbench.agent.impl.plugin.base.RateLimiter;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Produces a JSON object holding a single key-value entry read from the
 * plugin attributes.
 */
public class StringPluginHarvestable extends PluginHarvestable {
    public String key;
    public String value;
    public JSONObject sourceJson;
    // limiters
    private static RateLimiter throttle = new RateLimiter();

    public StringPluginHarvestable(PluginGroup pluginInfo, TaskEntry config) {
        super(HarvestableType.OBJECT, pluginInfo, config);
        // The attribute read here becomes the filter's override text for keyword matching.
        filter = new JsonPluginFilter(config.payload, (String) this.pluginInfo.getAttributes().get(f9.a_2.a("", "")));
        parseParams(pluginInfo.getAttributes());
    }

    @Override
    public void markReady() {
        try {
            // A null or empty value leaves dataReady false. The group is notified in finally even
            // if the check throws.
            if (TextUtils.isEmpty(value)) {
                dataReady = false;
            } else {
                dataReady = true;
            }
        } catch (Throwable e) {
            log.e(f9.a_2.a("", "") + e.getMessage());
        } finally {
            pluginInfo.onPluginFinished(config.key);
        }

    }

    @Override
    public JsonObject asJsonObject() {
        // An empty value clears dataReady but is still emitted, with "" for null. For example, key
        // "k" and value "v" give {"k":"v"} nested under one fixed key.
        if (TextUtils.isEmpty(value)) {
            dataReady = false;
        }
        JsonObject json = new JsonObject();
        json.add(key, new JsonPrimitive(value == null?"":value));

        JsonObject harvest = new JsonObject();
        harvest.add(f9.a_2.a("", ""), json);

        return harvest;
    }

    @Override
    public boolean shouldSend() {
        if (throttleEnabled) {
            // The limiter is static, so a run recorded by any instance of this class counts
            // against all of them.
            if (StringPluginHarvestable.throttle.canRun(System.currentTimeMillis())) {
                StringPluginHarvestable.throttle.recordRun(System.currentTimeMillis());
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void parseParams(Map<String, Object> param) {
        try {
            sourceJson = this.config.payload;
            this.key = sourceJson.optString(f9.a_2.a("", ""), "");
            // The attribute must be a HashMap; another type or a null payload throws, and the
            // catch leaves dataReady false.
            HashMap strMap = (HashMap) param.get(f9.a_2.a("", ""));
            if (strMap != null) {
                // The lookup uses the lower-cased key, so key "UserId" reads map entry "userid".
                value = (String) strMap.get(String.valueOf(key).toLowerCase());
            }
        } catch (Throwable e) {
            dataReady = false;
        }
    }


}
