/*
 * Plugin group for a caller-supplied config whose finish step only writes a log line and stores no
 * plugin results.
 */
package com.networkbench.agent.impl.plugin.base;

import app.text2.StringHelper;

import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.plugin.PluginConfig;

public class IdlePlugin extends PluginGroup {

    public IdlePlugin(PluginConfig mConfig) {
        super(mConfig);
    }

    @Override
    public void onFinished() {
        AgentLog.e(StringHelper.decode("", ""));
    }

}
