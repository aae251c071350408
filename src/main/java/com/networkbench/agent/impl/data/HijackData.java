package com.networkbench.agent.impl.data;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

/**
 * A host whose DNS answer differs from the agent's own lookup.
 */
public class HijackData extends HarvestableArray {
    private String host = "";
    private String ip = "";
    private long time;

    public void setHost(String host) {
        this.host = host;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getHost() {
        return host;
    }

    public String getIp() {
        return ip;
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(host));
        array.add(new JsonPrimitive(ip));
        array.add(new JsonPrimitive(time));
        return array;
    }
}
