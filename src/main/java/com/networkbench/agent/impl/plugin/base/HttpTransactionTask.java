/*
 * Attaches plugin results to the ActionData of one HTTP transaction. The constructor records four
 * attributes from the transaction: the request and response header parameters, and the host and
 * port parsed from its URL by AgentUtils. onFinished puts each ready plugin with a valid config
 * into the action data's unknown map under its config key. It then passes the action data to
 * Harvest.addHttpTransactionForScene.
 */
package com.networkbench.agent.impl.plugin.base;

import app.text2.StringHelper;

import com.networkbench.agent.impl.harvest.ActionData;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.plugin.PluginConfig;
import com.networkbench.agent.impl.plugin.PluginHarvestable;
import com.networkbench.agent.impl.util.AgentUtils;

public class HttpTransactionTask extends PluginGroup {
    private ActionData actionData;

    public HttpTransactionTask(ActionData data) {
        super(PluginConfig.a);
        this.actionData = data;
        putAttribute(StringHelper.decode("", ""), data.requestHeaderParam);
        putAttribute(StringHelper.decode("", ""), data.responseHeaderParam);
        putAttribute(StringHelper.decode("", ""), AgentUtils.getHost(data.getUrl()));
        putAttribute(StringHelper.decode("", ""), AgentUtils.getPort(data.getUrl()));
    }

    @Override
    public void onFinished() {

        AgentLog.e(StringHelper.decode("", ""));

        for (PluginHarvestable p : plugins) {
            if (p.dataReady && p.config.isValid()) {
                // The null checks only skip storing results; the action data is still handed to
                // Harvest after the loop.
                if (actionData != null && actionData.getUnknown() != null) {
                    actionData.getUnknown().put(p.config.key, PluginJsonHelper.buildJson(p));
                }
            }
        }

        Harvest.addHttpTransactionForScene(actionData);

    }

}
