package com.networkbench.agent.impl.profile;

import com.networkbench.agent.impl.harvest.type.BaseHarvestable;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.com.google.gson.Gson;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

/**
 * A user action the app recorded: [type, name, attributes, time].
 */
public class UserActionRecord extends BaseHarvestable {
    private final String eventType;
    private final String eventName;
    private final Map<String, Object> attributes;
    private final long timestamp = System.currentTimeMillis();

    public UserActionRecord(String eventType, String eventName, Map<String, Object> attributes) {
        super(HarvestableType.ARRAY);
        this.eventType = eventType;
        this.eventName = eventName == null ? "" : eventName;
        this.attributes = attributes == null ? new HashMap<String, Object>() : attributes;
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(eventType));
        array.add(new JsonPrimitive(eventName));
        array.add(new Gson().toJsonTree(attributes));
        array.add(new JsonPrimitive(timestamp));
        return array;
    }
}
