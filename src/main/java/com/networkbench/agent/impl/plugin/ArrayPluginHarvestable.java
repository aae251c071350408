/*
 * Builds a plugin result that wraps a JSON array under fixed keys, and limits how often it is sent
 * with a rate limiter shared by all instances of the class. The constructor hands the plugin
 * attributes to parseParams, which keeps a reference to the task payload as source; count and
 * items are not assigned here, so asJsonObject reads whatever they hold.
 */
package com.networkbench.agent.impl.plugin;

import com.networkbench.agent.impl.data.c.TaskEntry;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.plugin.base.PluginGroup;
import com.networkbench.agent.impl.plugin.base.RateLimiter;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.Map;

import org.json.JSONObject;

/**
 * Harvestable that reports a JSON array of items.
 */
public class ArrayPluginHarvestable extends PluginHarvestable {
    public int count;
    public JsonArray items;
    public JSONObject source;

    // limiters
    private static RateLimiter throttle = new RateLimiter();

    public ArrayPluginHarvestable(PluginGroup pluginInfo, TaskEntry config) {
        super(HarvestableType.OBJECT, pluginInfo, config);
        parseParams(pluginInfo.getAttributes());
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject countJson = new JsonObject();
        countJson.add(f9.a_2.a("", ""), new JsonPrimitive(count));

        // The returned object has a single entry, an inner object that holds items under a fixed
        // key.
        JsonObject valuesJson = new JsonObject();
        valuesJson.add(f9.a_2.a("", ""), items);

        JsonObject json = new JsonObject();
        json.add(f9.a_2.a("", ""), valuesJson);

        return json;
    }

    @Override
    public boolean shouldSend() {
        // The base constructor clears throttleEnabled when the task config is valid, and then this
        // returns true. Otherwise it returns true only when the shared static limiter allows a run
        // now, and it records that run so the next call by any instance is checked against it.
        if (throttleEnabled) {
            if (ArrayPluginHarvestable.throttle.canRun(System.currentTimeMillis())) {
                ArrayPluginHarvestable.throttle.recordRun(System.currentTimeMillis());
                return true;
            } else
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isFilterMatched() {
        return true;
    }

    @Override
    public void parseParams(Map<String, Object> param) {
        // The param map is ignored.
        source = this.config.payload;
    }

}
