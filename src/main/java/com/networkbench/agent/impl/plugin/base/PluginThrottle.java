/*
 * Per-key rate-limit record that PluginManager keeps in its throttles map. It holds a suppressed
 * flag that blocks an entry outright and the time of the last accepted dispatch.
 */
package com.networkbench.agent.impl.plugin.base;

import app.text2.StringHelper;

import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.plugin.JsonPluginFilter;
import com.networkbench.agent.impl.plugin.PluginDataSender;
import com.networkbench.agent.impl.plugin.PluginHarvestable;

public class PluginThrottle {
    public long lastTimestamp;
    public boolean suppressed;

    public PluginThrottle(long ts, boolean s) {
        this.lastTimestamp = ts;
        this.suppressed = s;
    }

    /**
     * Returns true while fewer seconds than the interval have passed since lastTimestamp. The
     * interval comes from PluginDataSender's setting or, for a plugin with a JsonPluginFilter,
     * from its retryCount. For example, retryCount 0 gives 60 s, so a throttle stamped 30 000 ms
     * ago is still within it.
     */
    public boolean isWithinInterval(PluginHarvestable plugin) {
        int pluginInterval = PluginDataSender.onFinished().intervalSeconds;
        try {
            AgentLog.e(StringHelper.decode("", ""));
            if (plugin.filter instanceof JsonPluginFilter) {
                AgentLog.e(StringHelper.decode("", ""));
                int filterInterval = plugin.retryCount;
                AgentLog.e(filterInterval + StringHelper.decode("", ""));
                // Non-positive filter intervals fall back to 60 seconds
                pluginInterval = filterInterval > 0 ? filterInterval : 60;
            }
            AgentLog.e(StringHelper.decode("", ""));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // With lastTimestamp 0, as registerThrottles creates it, the elapsed time equals the whole
        // current epoch time, so the first check lets the plugin through.
        return (System.currentTimeMillis() - this.lastTimestamp) < pluginInterval * 1000;
    }
}
