/*
 * Resolves a configured host name on a background task and reports the address, CNAME, elapsed
 * time and a result message as a harvestable JSON object. The constructor resets the result
 * strings, sets up a filter and calls parseParams, which takes the host into label from the task
 * payload or, when that equals a preset string, from the plugin attributes. markReady submits a
 * ProbeTask to TaskExecutor, which fills the fields through a TraceRouteClient callback, sets
 * dataReady and reports completion to the plugin group with the task key. shouldSend limits sends
 * with a RateLimiter when throttling is on.
 */
package com.networkbench.agent.impl.plugin;

import android.text.TextUtils;

import app.text2.StringHelper;
import com.networkbench.agent.impl.data.c.TaskEntry;
import com.networkbench.agent.impl.floatbtnmanager.TaskExecutor;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.plugin.base.PluginGroup;
import com.networkbench.agent.impl.plugin.base.RateLimiter;
import com.networkbench.agent.impl.plugin.dns.DnsRecord;
import com.networkbench.agent.impl.plugin.diagnose.dns.PingOptions;
import com.networkbench.agent.impl.plugin.diagnose.dns.TraceRouteClient;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.agent.impl.util.ElapsedTimeUtil;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.Map;

import org.json.JSONObject;

public class DomainProbePlugin extends PluginHarvestable {

    /**
     * Static, so one limiter is shared by every instance of this plugin.
     */
    private static RateLimiter throttle = new RateLimiter();

    public String cname;
    public String ipAddress;
    public long elapsedTime;
    public String resultMessage;
    public JSONObject responseJson;


    public DomainProbePlugin(PluginGroup pluginInfo, TaskEntry config) {
        super(HarvestableType.OBJECT, pluginInfo, config);
        // A failure is swallowed. If it happens while building the filter, parseParams is skipped
        // and label keeps whatever value it had.
        try {
            cname = "";
            ipAddress = "";
            resultMessage = "";
            filter = new JsonPluginFilter(config.payload, (String) this.pluginInfo.getAttributes().get(StringHelper.combine("", "")));
            parseParams(pluginInfo.getAttributes());
        } catch (Throwable e) {

        }
    }

    @Override
    public void markReady() {
        TaskExecutor.getInstance().execute(new ProbeTask());
    }

    @Override
    public JsonObject asJsonObject() {
        // The returned object holds content under a single key. Null string fields are written as
        // empty strings, so every key is always present.
        JsonObject json = new JsonObject();

        json.add(StringHelper.combine("", ""), new JsonPrimitive(label == null ? "" : label));

        JsonObject content = new JsonObject();
        content.add(StringHelper.combine("", ""), new JsonPrimitive(label == null ? "" : label));
        content.add(StringHelper.combine("", ""), new JsonPrimitive(ipAddress == null ? "" : ipAddress));
        content.add(StringHelper.combine("", ""), new JsonPrimitive(cname == null ? "" : cname));
        content.add(StringHelper.combine("", ""), new JsonPrimitive(elapsedTime));
        content.add(StringHelper.combine("", ""), new JsonPrimitive(resultMessage == null ? "" : resultMessage));

        JsonObject jsonCotent = new JsonObject();
        jsonCotent.add(StringHelper.combine("", ""), content);

        return jsonCotent;
    }

    @Override
    public boolean shouldSend() {
        // When throttling is on, an allowed call also records the current time in the limiter,
        // which then judges the next call against it.
        if (throttleEnabled) {
            if (throttle.isAllowed(System.currentTimeMillis())) {
                throttle.update(System.currentTimeMillis());
                return true;
            }

            return false;

        }

        return true;
    }

    @Override
    public void parseParams(Map<String, Object> params) {
        try {
            responseJson = config.payload;
            label = responseJson.optString(StringHelper.combine("", ""));
            if (label.equals(StringHelper.combine("", ""))) {
                label = (String) pluginInfo.getAttributes().get(StringHelper.combine("", ""));
            }


        } catch (Throwable e) {

        }
    }

    public class ProbeTask implements Runnable {
        @Override
        public void run() {
            try {
                // When the agent state fails the validity check, the task still marks data ready,
                // with a preset message and no probe, so the harvest gets a result.
                if (!ElapsedTimeUtil.isValid(AgentConfig.getInstance().getState())) {
                    resultMessage = StringHelper.combine("", "");
                    dataReady = true;
                    AgentLog.warning(StringHelper.combine("", ""));
                    return;
                }

                // An empty or excluded label skips the probe. dataReady is then left unchanged,
                // though onPluginFinished still runs in finally.
                if (!TextUtils.isEmpty(label) && !AgentUtils.isExcludedHost(label)) {
                    TraceRouteClient.resolve(label, new PingOptions(), new TraceRouteClient.TraceCallback() {
                        @Override
                        public void onResult(TraceRouteClient.TraceResult traceResult) {
                            // Only the first type 1 record sets ipAddress and elapsedTime, because
                            // later ones find ipAddress non-empty. Each type 5 record overwrites
                            // cname, so the last one wins.
                            resultMessage = traceResult.message;
                            DnsRecord[] records = traceResult.records;
                            if (records == null)
                                resultMessage = traceResult.message;
                            else {
                                for (DnsRecord record : records) {

                                    if (record.type == 1) {

                                        if (TextUtils.isEmpty(ipAddress)) {
                                            ipAddress = record.name;
                                            elapsedTime = traceResult.elapsedTime;
                                        }

                                    }

                                    if (record.type == 5) {
                                        cname = record.name;
                                    }

                                }
                            }
                        }
                    });
                    // These lines run right after resolve returns, so the logged fields and
                    // dataReady reflect the callback only if it has already run by then.
                    log.info(StringHelper.combine("", "") + label + StringHelper.combine("", "") + cname + StringHelper.combine("", "") + ipAddress + StringHelper.combine("", "") + elapsedTime + StringHelper.combine("", "") + resultMessage);
                    dataReady = true;
                }

            } catch (Throwable e) {
                // An InterruptedException leaves the data not ready. Any other failure stores its
                // message as the result and still marks the data ready.
                if (e instanceof InterruptedException)

                    dataReady = false;
                else {

                    resultMessage = e.getMessage();
                    dataReady = true;
                    AgentLog.error(StringHelper.combine("", "") + e.getMessage());
                }
            } finally {
                // Both branches report completion with config.key. An interrupted executor first
                // clears dataReady, overriding any result set above.
                if (TaskExecutor.isInterrupted()) {
                    dataReady = false;
                    pluginInfo.onPluginFinished(config.key);
                } else {
                    pluginInfo.onPluginFinished(config.key);
                }
            }

        }
    }
}
