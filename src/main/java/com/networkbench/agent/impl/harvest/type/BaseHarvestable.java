package com.networkbench.agent.impl.harvest.type;

import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonElement;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

/**
 * Something the agent collects and sends to the collector as JSON; the type says which of the
 * as... methods gives its form.
 */
public abstract class BaseHarvestable {
    private final HarvestableType type;

    public BaseHarvestable(HarvestableType type) {
        this.type = type;
    }

    public HarvestableType getType() {
        return type;
    }

    public JsonElement asJson() {
        switch (type) {
            case OBJECT:
                return asJsonObject();
            case ARRAY:
                return asJsonArray();
            default:
                return asJsonPrimitive();
        }
    }

    public JsonObject asJsonObject() {
        throw new UnsupportedOperationException(getClass().getName() + " is not a JSON object");
    }

    public JsonArray asJsonArray() {
        throw new UnsupportedOperationException(getClass().getName() + " is not a JSON array");
    }

    public JsonPrimitive asJsonPrimitive() {
        throw new UnsupportedOperationException(getClass().getName() + " is not a JSON value");
    }

    public String toJsonString() {
        return asJson().toString();
    }
}
