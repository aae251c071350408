package com.networkbench.agent.impl.crash;

import com.networkbench.com.google.gson.JsonElement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What is attached to the crash being reported: the data the plugins collected for it.
 */
public class CrashStore {
    private final Map<String, JsonElement> pluginData = new ConcurrentHashMap<String, JsonElement>();

    public Map<String, JsonElement> getPluginData() {
        return pluginData;
    }
}
