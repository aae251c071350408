package com.networkbench.agent.impl.plugin.pingv2;

import com.networkbench.agent.impl.data.c.TaskEntry;
import com.networkbench.agent.impl.plugin.base.PluginGroup;

/**
 * The ping task of the second task format: the same ping as {@link com.networkbench.agent.impl.plugin.ping2.PingPlugin}.
 */
public class PingPluginV2 extends com.networkbench.agent.impl.plugin.ping2.PingPlugin {
    public PingPluginV2(PluginGroup group, TaskEntry config) {
        super(group, config);
    }
}
