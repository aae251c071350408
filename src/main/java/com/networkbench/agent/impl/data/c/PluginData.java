/*
 * Wraps one plugin and extends the JSON object the plugin produces with the plugin's key and
 * version, the current session id and the agent's task data version, each under a fixed key.
 */
package com.networkbench.agent.impl.data.c;

import app.text2.StringHelper;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.plugin.PluginHarvestable;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

public class PluginData extends HarvestableObject {
    public PluginHarvestable plugin;

    public PluginData(PluginHarvestable p) {
        this.plugin = p;
    }

    public JsonObject asJsonObject() {
        JsonObject obj = this.plugin.asJsonObject();
        // When the plugin produces null, nothing is added and null goes back to the caller.
        if (obj != null) {
            obj.add(StringHelper.combine("", ""), new JsonPrimitive(this.plugin.config.key));
            obj.add(StringHelper.combine("", ""), new JsonPrimitive(AgentConfig.getInstance().getSessionId()));
            obj.add(StringHelper.combine("", ""), new JsonPrimitive(this.plugin.config.version));
            obj.add(StringHelper.combine("", ""), new JsonPrimitive(NBSAgent.getTaskDataVersion()));
        }
        return obj;
    }
}
