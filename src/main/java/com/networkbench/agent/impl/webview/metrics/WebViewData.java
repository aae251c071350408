/*
 * Collects a batch of web page and resource timing entries in two lists that callers fill through
 * the getters, and turns them into a JSON object for harvesting. reset clears both lists so the
 * same instance can gather the next batch.
 */
package com.networkbench.agent.impl.webview.metrics;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;
import app.text2.StringHelper;

public class WebViewData extends HarvestableObject {

    private TimingList pageTimings = new TimingList();
    private TimingList resourceTimings = new TimingList();
    private String version;
    private int flags;

    /**
     * Clears the lists in place, so references previously returned by the getters stay valid and
     * become empty.
     */
    public void reset() {
        resourceTimings.clear();
        pageTimings.clear();
    }

    /**
     * Each key and the first value come from StringHelper. The other values are the agent
     * timestamp from AgentConfig, the current time converted to server time at call time, device
     * data from NBSAgent, and both lists converted as they are now.
     */
    @Override
    public JsonObject asJsonObject() {
        JsonObject jsonObject = new JsonObject();

        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(StringHelper.combine("", "")));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(AgentConfig.getInstance().getTimestamp()));
        jsonObject.add(StringHelper.combine("", ""), new JsonPrimitive(AgentConfig.getInstance().toServerTime(System.currentTimeMillis())));
        jsonObject.add(StringHelper.combine("", ""), NBSAgent.getDeviceData().asJson());
        jsonObject.add(StringHelper.combine("", ""), pageTimings.asJsonArray());
        jsonObject.add(StringHelper.combine("", ""), resourceTimings.asJsonArray());

        return jsonObject;

    }

    @Override
    public String toString() {
        String result = "";
        result += StringHelper.combine("", "");
        result += StringHelper.combine("", "") + pageTimings.toString();
        result += StringHelper.combine("", "") + resourceTimings.toString();
        return "" + result;
    }

    public TimingList getPageTimings() {
        return pageTimings;
    }

    public TimingList getResourceTimings() {
        return resourceTimings;
    }

}
