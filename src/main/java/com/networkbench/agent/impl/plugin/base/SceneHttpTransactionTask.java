/*
 * Works like HttpTransactionTask, but for a transaction that also has an HttpErrorScene. The
 * constructor records the header parameters and the URL's host and port as attributes. onFinished
 * serializes each ready plugin with a valid config once. It stores that single JsonObject in both
 * the action data's unknown map and the scene's plugin-data map. It then hands the scene to
 * Harvest.addHttpErrorForScene and the action data to Harvest.addHttpTransaction.
 */
package com.networkbench.agent.impl.plugin.base;

import app.text2.StringHelper;

import com.networkbench.agent.impl.data.HttpErrorScene;
import com.networkbench.agent.impl.harvest.ActionData;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.plugin.PluginConfig;
import com.networkbench.agent.impl.plugin.PluginHarvestable;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.com.google.gson.JsonObject;

public class SceneHttpTransactionTask extends PluginGroup {
    private ActionData actionData;
    private HttpErrorScene sceneData;


    public SceneHttpTransactionTask(ActionData data, HttpErrorScene sceneData) {
        super(PluginConfig.b);
        this.actionData = data;
        this.sceneData = sceneData;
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

                // Building the object once means both maps hold the same instance, so a change
                // made through one map shows in the other.
                JsonObject jsonObject = PluginJsonHelper.buildJson(p);

                if (actionData != null && actionData.getUnknown() != null) {
                    actionData.getUnknown().put(p.config.key, jsonObject);
                }
                if (sceneData != null && sceneData.getPluginData() != null) {
                    sceneData.getPluginData().put(p.config.key, jsonObject);
                }
            }
        }
        Harvest.addHttpErrorForScene(sceneData);
        Harvest.addHttpTransaction(actionData);

    }

    /**
     * Exposes the scene object that this task fills during onFinished.
     */
    public HttpErrorScene isRunning() {
        return sceneData;
    }
}
