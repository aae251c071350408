package com.networkbench.agent.impl.data;

import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.com.google.gson.Gson;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

/**
 * The context sent with a report: session, device, when it happened and the report's own extras.
 */
public class ReportData extends HarvestableObject {
    private final String sessionId;
    private final String deviceId;
    private final Object info;
    private final long time;
    private final JsonObject extras = new JsonObject();

    public ReportData(AgentConfig config, Object info) {
        this(config, info, System.currentTimeMillis());
    }

    public ReportData(AgentConfig config, Object info, long time) {
        this.sessionId = config.getSessionId();
        this.deviceId = config.getDeviceId();
        this.info = info;
        this.time = time;
    }

    public JsonObject getExtras() {
        return extras;
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject json = new JsonObject();
        json.add("sessionId", new JsonPrimitive(sessionId == null ? "" : sessionId));
        json.add("deviceId", new JsonPrimitive(deviceId == null ? "" : deviceId));
        json.add("time", new JsonPrimitive(time));
        if (info != null) {
            json.add("info", new Gson().toJsonTree(info));
        }
        json.add("extras", extras);
        return json;
    }
}
