/*
 * Runs a DNS probe for one configured host in the background and turns its outcome into a nested
 * JSON object for harvesting. The constructor reads the task payload through parseParams.
 * markReady then queues a LookupThread, which checks the network, resolves the host, stores the
 * device's DNS server in ip and hands the host to PingRunner. Its callbacks fill result,
 * errorMessage and the inherited dataReady flag. asJsonObject later reads those same fields.
 */
package com.networkbench.agent.impl.plugin.dns2;

import android.text.TextUtils;

import com.networkbench.agent.impl.data.c.TaskEntry;
import com.networkbench.agent.impl.floatbtnmanager.TaskExecutor;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.plugin.JsonPluginFilter;
import com.networkbench.agent.impl.plugin.PluginHarvestable;
import com.networkbench.agent.impl.plugin.base.PluginGroup;
import com.networkbench.agent.impl.plugin.base.RateLimiter;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.ElapsedTimeUtil;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DnsProbe extends PluginHarvestable {
    public static AgentLogger log2 = LoggerFactory.getLogger();
    /**
     * Static, so every DnsProbe instance shares one send interval in shouldSend.
     */
    private static RateLimiter limiter = new RateLimiter();
    /**
     * Stays null until PingRunner reports success through onSuccess.
     */
    public DnsResult result;
    public JSONObject config3;
    /**
     * Set to the device's first DNS server by LookupThread; asJsonObject falls back to the first
     * record's ip when it is empty.
     */
    private String ip;
    /**
     * Always within 1..100 after parseParams reads a payload; it becomes PingRunner.pingTimeout.
     */
    private int pingCount;
    private static final int DEFAULT_COUNT = 30;

    /**
     * Written by the worker thread, which keeps only the first error, and rewritten by
     * asJsonObject when answers exist.
     */
    private String errorMessage;

    public DnsProbe(PluginGroup pluginInfo, TaskEntry config) {
        super(HarvestableType.OBJECT, pluginInfo, config);
        log2.info(f9.a_2.a("", "") + config.payload);
        filter = new JsonPluginFilter(config.payload, (String) pluginInfo.getAttributes().get(f9.a_2.a("", "")));
        // Runs after super(...) because it reads the inherited config and sets inherited fields
        // such as label and retryCount.
        parseParams(pluginInfo.getAttributes());
        errorMessage = "";
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add(f9.a_2.a("", ""), new JsonPrimitive(label == null ? "" : label));

        if (result != null && result.answers.size() > 0) {
            String cname = result.answers.get(0).name;
            jsonObject.add(f9.a_2.a("", ""), new JsonPrimitive(cname == null ? "" : cname));
            // Used only when LookupThread left ip empty, for example when it never reached
            // resolveIp.
            if (TextUtils.isEmpty(ip) && result.answers.get(0).records != null && result.answers.get(0).records.size() > 0) {
                ip = result.answers.get(0).records.get(0).ip;
            }
            jsonObject.add(f9.a_2.a("", ""), new JsonPrimitive(ip == null ? "" : ip));

            JsonArray jsonArray = new JsonArray();

            // After the loop this holds the last record's ip, or stays empty when there are no
            // records.
            String lastHost = "";
            for (DnsResult.Record record : result.answers.get(0).records) {
                jsonArray.add(record.toJsonArray());
                lastHost = record.ip;
            }
            jsonObject.add(f9.a_2.a("", ""), jsonArray);
            // Clears the error only when the last record's ip equals the answer name. With name
            // "a.com" and a last ip of "a.com" it is cleared; any other pair sets a fixed error
            // text, overriding what the thread stored.
            if (!TextUtils.isEmpty(lastHost) && lastHost.equals(cname)) {
                errorMessage = "";
            } else {
                errorMessage = f9.a_2.a("", "");
            }
        } else {
            // With no answers, the name and record keys are still emitted empty so the JSON shape
            // stays the same, and errorMessage keeps the thread's value.
            jsonObject.add(f9.a_2.a("", ""), new JsonPrimitive(""));
            jsonObject.add(f9.a_2.a("", ""), new JsonPrimitive(ip == null ? "" : ip));
            jsonObject.add(f9.a_2.a("", ""), new JsonArray());
        }
        jsonObject.add(f9.a_2.a("", ""), new JsonPrimitive(classifyHost(errorMessage)));
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.add(f9.a_2.a("", ""), jsonObject);
        return jsonObject2;
    }

    @Override
    public void markReady() {
        // The lookup runs on the executor, not on the caller, so results appear only once
        // dataReady is set.
        TaskExecutor.getInstance().execute(new LookupThread());
    }


    @Override
    public void parseParams(Map<String, Object> params) {
        // With no payload, label, pingCount and retryCount keep their prior values.
        if (config.payload == null) {
            return;
        }

        try {
            config3 = config.payload;
            label = config3.optString(f9.a_2.a("", ""), "");
        } catch (Throwable e) {
            label = "";
        }

        try {
            // A missing value gives 30, and 0 or -5 also become 30. A value of 150 is capped to
            // 100.
            pingCount = config3.optInt(f9.a_2.a("", ""), DEFAULT_COUNT);
            if (pingCount <= 0) pingCount = DEFAULT_COUNT;
            if (pingCount > 100) pingCount = 100;
        } catch (Throwable e) {
            pingCount = DEFAULT_COUNT;
        }

        try {
            retryCount = config3.optInt(f9.a_2.a("", ""), 60);
        } catch (Throwable throwable) {
            retryCount = 60;
        }

        // A label equal to one fixed value is replaced by an attribute of the plugin group.
        if (label.equals(f9.a_2.a("", ""))) {
            label = (String) params.get(f9.a_2.a("", ""));
        }
    }

    public void checkNotEmpty(final String sth) {
        if (TextUtils.isEmpty(sth)) {
        }
    }

    @Override
    public boolean shouldSend() {
        // When throttling is on, at most one probe per limiter interval may send, counted across
        // all instances; a true result also records the send time.
        if (throttleEnabled) {
            if (limiter.isIntervalPassed(System.currentTimeMillis())) {
                limiter.recordTime(System.currentTimeMillis());
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Inner class, so it writes the enclosing probe's ip, result, errorMessage and dataReady
     * directly.
     */
    public class LookupThread extends Thread {

        @Override
        public void run() {
            try {
                // Without an available network the probe reports an error and finishes
                if (!ElapsedTimeUtil.isNetworkAvailable(AgentConfig.getInstance().getContext())) {
                    errorMessage = f9.a_2.a("", "");
                    dataReady = true;
                    AgentLog.error(f9.a_2.a("", ""));
                    return;
                }
                // The returned address is discarded. The call serves only as a check, since an
                // unresolvable host throws an IOException that the catch below turns into a
                // reported error.
                InetAddress.getByName(label);
                log2.info(f9.a_2.a("", ""));

                // Overwrites ip with the DNS server address, not with the host's address.
                ip = DnsProbe.this.resolveIp(AgentConfig.getInstance().getContext());
                log2.info(f9.a_2.a("", "") + ip);

                DnsResult result = new DnsResult();

                List<String> hosts = new ArrayList<String>();
                hosts.add(label);
                // A static field, so concurrent probes share it; the last writer wins.
                PingRunner.pingTimeout = pingCount;
                PingRunner.pingHosts(hosts, result, new PingRunner.PingCallback() {
                    @Override
                    public void onSuccess(DnsResult result) {
                        DnsProbe.this.result = result;
                        dataReady = true;
                    }

                    @Override
                    public void onError(DnsResult result, String error) {
                        log2.info(f9.a_2.a("", "") + error);
                        // Keeps the first error only; onError does not set dataReady.
                        if (TextUtils.isEmpty(errorMessage))
                            errorMessage = error;
                    }

                    @Override
                    public boolean shouldAbort(DnsResult result) {
                        // Stops the pinging once the executor is shut down and marks the data not
                        // ready.
                        if (TaskExecutor.isShutdown()) {
                            dataReady = false;
                            log2.debug(f9.a_2.a("", ""));
                            return true;
                        }

                        return false;
                    }
                });
            } catch (final Exception e) {
                // Interruption drops the data. An IOException keeps it ready so the message is
                // reported; other exceptions are only logged and leave dataReady unchanged.
                if (e instanceof InterruptedException) {
                    dataReady = false;
                }

                if (e instanceof IOException) {
                    errorMessage = e.getMessage();
                    dataReady = true;
                    log2.debug(f9.a_2.a("", "") + errorMessage + f9.a_2.a("", "") + dataReady);
                }
                log2.debug(f9.a_2.a("", "") + e);
            } finally {
                // Shutdown overrides any earlier dataReady. onPluginFinished runs on every path,
                // including the early return for no network.
                if (TaskExecutor.isShutdown()) {
                    dataReady = false;
                    log2.debug(f9.a_2.a("", ""));
                }
                pluginInfo.onPluginFinished(config.key);
            }
        }
    }

    // The device's DNS server the look-ups go to.
    private String resolveIp(android.content.Context context) {
        String[] servers = new com.networkbench.agent.impl.plugin.DnsServerResolver(context).getDnsServers();
        // Returns an empty string when the resolver yields null or no servers.
        return servers != null && servers.length > 0 ? servers[0] : "";
    }

    /**
     * Matches case-insensitively on two groups of fixed substrings and maps each group to a fixed
     * label. Null becomes empty, and any other text is returned unchanged, since the third branch
     * changes nothing.
     */
    public static String classifyHost(String errorMessage) {
        if (errorMessage != null) {
            if (errorMessage.toLowerCase().contains(f9.a_2.a("", ""))
                    || errorMessage.toLowerCase().contains(f9.a_2.a("", ""))) {
                errorMessage = f9.a_2.a("", "");
            } else if (errorMessage.toLowerCase().contains(f9.a_2.a("", ""))
                    || errorMessage.toLowerCase().contains(f9.a_2.a("", ""))) {
                errorMessage = f9.a_2.a("", "");
            } else if (errorMessage.equals(f9.a_2.a("", ""))) {
            }
        } else {
            errorMessage = "";
        }
        return errorMessage;
    }

}
