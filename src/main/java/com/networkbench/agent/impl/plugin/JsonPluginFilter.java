/*
 * Decides whether a plugin task applies by searching a text for any keyword listed in a nested
 * object of the task config, and whether a plugin group fits by comparing its scene type with a
 * list of allowed types. Only matchesConfig fills the types list, and only when the nested object
 * exists; until then acceptsPlugin accepts every group. On any Throwable, matchesConfig rejects
 * and acceptsPlugin accepts.
 */
package com.networkbench.agent.impl.plugin;

import com.networkbench.agent.impl.data.SceneData;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.plugin.base.PluginGroup;
import com.networkbench.agent.impl.plugin.base.SceneHttpTransactionTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This is used by plugins whose config specifies text to be searched for.
 */
public class JsonPluginFilter implements PluginFilter {

    private JSONObject config;
    private String filterText;
    private JSONArray types;

    public JsonPluginFilter(final JSONObject config, String filterText) {
        this.config = config;
        this.filterText = filterText;
    }

    @Override
    public boolean matchesConfig() {
        try {
            // no filter specified means universal acceptance
            if (config == null)
                return true;
            // A missing nested object accepts before types is read, so types keeps its earlier
            // value.
            if (config.optJSONObject(f9.a_2.a("", "")) == null)
                return true;
            JSONObject f = config.optJSONObject(f9.a_2.a("", ""));
            // don't filter with empty data
            JSONArray keys = f.optJSONArray(f9.a_2.a("", ""));
            try {
                types = f.optJSONArray(f9.a_2.a("", ""));
            } catch (Throwable e) {
                AgentLog.e(f9.a_2.a("", "") + e.getMessage());
            }
            // An absent or empty keyword list accepts, but types has already been read by this
            // point.
            if (keys == null || keys.length() == 0)
                return true;

            String data = config.optString(f9.a_2.a("", ""));
            // A non-null filterText from the constructor replaces the text read from the config.
            if (filterText != null)
                data = filterText;

            // This is a plain substring test. For example, data "abc" with keys ["x","bc"] returns
            // true at i = 1, and an empty keyword matches any data.
            for (int i = 0; i < keys.length(); i++) {
                if (data.contains(keys.optString(i)))
                    return true;
            }
        } catch (Throwable e) {
            // Any failure while reading the config rejects the task.
            return false;
        }
        return false;
    }

    @Override
    public boolean acceptsPlugin(PluginGroup pluginInfo) {
        boolean in = false;
        try {
            AgentLog.e(f9.a_2.a("", "") + pluginInfo.config.name());
            // With no types read, or for a group that is not a SceneHttpTransactionTask, the group
            // is accepted.
            if (types != null) {
                AgentLog.e(f9.a_2.a("", "") + types.length());
                AgentLog.e(f9.a_2.a("", "") + types.toString());
                if (pluginInfo instanceof SceneHttpTransactionTask) {
                    SceneData scene = ((SceneHttpTransactionTask) pluginInfo).isRunning();
                    AgentLog.e(f9.a_2.a("", "") + scene.getName());
                    AgentLog.e(f9.a_2.a("", "") + scene.getType());
                    for (int i = 0; i < types.length(); i++) {
                        // Each entry must parse as an integer. A non-numeric entry or a null scene
                        // throws into the catch, which accepts. The loop does not stop at a match:
                        // types ["1","3"] with scene type 3 returns true.
                        int data = Integer.valueOf(types.getString(i)).intValue();
                        AgentLog.e(f9.a_2.a("", "") + data);
                        if (scene.getType() == data) {
                            in = true;
                        }
                    }
                    return in;
                }
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return true;
        }

    }

}
