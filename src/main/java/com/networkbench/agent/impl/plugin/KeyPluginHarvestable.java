package com.networkbench.agent.impl.plugin;

import com.networkbench.agent.impl.data.c.TaskEntry;
import com.networkbench.agent.impl.plugin.base.PluginGroup;

/**
 * Reports the value the group's attributes hold under the key the task names (as the value
 * task does, for the key task's entries).
 */
public class KeyPluginHarvestable extends ValuePluginHarvestable {
    public KeyPluginHarvestable(PluginGroup pluginInfo, TaskEntry config) {
        super(pluginInfo, config);
    }
}
