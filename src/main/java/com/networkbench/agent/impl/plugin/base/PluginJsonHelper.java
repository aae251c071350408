/*
 * Shared serializer that the plugin groups call when they store a plugin's result.
 */
package com.networkbench.agent.impl.plugin.base;

import app.text2.StringHelper;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.plugin.PluginHarvestable;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

public class PluginJsonHelper {
    /**
     * Starts from the plugin's own asJsonObject output and adds two properties: the plugin
     * config's version and the agent's task data version. It then logs that object and returns it.
     */
    public static JsonObject buildJson(PluginHarvestable plugin) {
        JsonObject jsonObject = plugin.asJsonObject();
        jsonObject.add(StringHelper.decode("", ""), new JsonPrimitive(plugin.config.version));
        jsonObject.add(StringHelper.decode("", ""), new JsonPrimitive(NBSAgent.getTaskDataVersion()));

        AgentLog.e(StringHelper.decode("", "") + jsonObject.toString());

        return jsonObject;
    }

}
