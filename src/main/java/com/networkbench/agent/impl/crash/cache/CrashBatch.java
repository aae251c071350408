/*
 * Wraps an already built JSON array of crash records in the same upload envelope that CrashCache
 * produces: a fixed string, the interval, the current time as converted by AgentConfig, the device
 * data and the array itself.
 */
package com.networkbench.agent.impl.crash.cache;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import app.text2.StringHelper;

public class CrashBatch extends HarvestableObject {
    /**
     * Starting value for interval; callers can overwrite the public field before serializing.
     */
    private static final int defaultInterval = 60;

    public JsonArray payload;
    public int interval;

    public CrashBatch(JsonArray payload) {
        this.payload = payload;
        this.interval = defaultInterval;
    }

    @Override
    public JsonObject asJsonObject() {
        final JsonObject jsonObject = new JsonObject();

        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(StringHelper.combine("", "")));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(this.interval));
        // The time is read when asJsonObject runs, not when the batch is built, so an older batch
        // reports the moment it is serialized.
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(AgentConfig.getInstance().convertTimeMillis(System.currentTimeMillis())));

        jsonObject.add(StringHelper.combine("", ""), NBSAgent.getDeviceData().asJson());
        jsonObject.add(StringHelper.combine("", ""), this.payload);

        return jsonObject;
    }
}
