package com.networkbench.agent.impl.plugin;

import com.networkbench.agent.impl.plugin.base.PluginGroup;

/**
 * Decides whether a plugin's task applies: to its configuration, and to the group it would run in.
 */
public interface PluginFilter {
    boolean matchesConfig();

    boolean acceptsPlugin(PluginGroup pluginInfo);
}
