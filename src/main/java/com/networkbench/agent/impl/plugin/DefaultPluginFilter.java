package com.networkbench.agent.impl.plugin;

import com.networkbench.agent.impl.plugin.base.PluginGroup;

/**
 * The filter of plugins whose task names no filter: every configuration and group applies.
 */
public class DefaultPluginFilter implements PluginFilter {
    @Override
    public boolean matchesConfig() {
        return true;
    }

    @Override
    public boolean acceptsPlugin(PluginGroup pluginInfo) {
        return true;
    }
}
