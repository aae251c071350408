/*
 * Measures whether a configured host can be reached and reports the result as a JSON object. The
 * constructor reads the target, port, ping count and retry count from the task payload, taking
 * some values from the group's attributes. markReady then runs a PingTask on the shared
 * TaskExecutor, which pings the host through PingClient and, for host names, runs TraceRouteClient
 * to pick a name from its records. The task stores results in this object's fields and always
 * notifies the group through onPluginFinished. asJsonObject turns those fields into the report,
 * and shouldSend gates sending through one rate limiter shared by all instances.
 */
package com.networkbench.agent.impl.plugin.ping;

import android.text.TextUtils;

import com.networkbench.agent.impl.data.c.TaskEntry;
import com.networkbench.agent.impl.floatbtnmanager.TaskExecutor;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.plugin.JsonPluginFilter;
import com.networkbench.agent.impl.plugin.PluginHarvestable;
import com.networkbench.agent.impl.plugin.base.PluginGroup;
import com.networkbench.agent.impl.plugin.base.RateLimiter;
import com.networkbench.agent.impl.plugin.ping.net.PingClient;
import com.networkbench.agent.impl.plugin.ping.net.PingOptions;
import com.networkbench.agent.impl.plugin.ping.net.TraceRouteClient;
import com.networkbench.agent.impl.plugin.dns.DnsRecord;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.agent.impl.util.StatusUtils;

import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;

import org.json.JSONObject;

public class PingPlugin extends PluginHarvestable {
    private static final String DEFAULT_PORT_TEXT = f9.a_2.a("", "");
    public JSONObject jsonConfig;
    private String ip;
    private int packetCount;
    private int receivedCount;
    private int port = 80;
    private float averageLatency;
    private String error = "";
    private static final int DEFAULT_COUNT = 1;
    private int pingCount;
    private String networkType;
    private String resolvedAddress;
    /**
     * Static, so one send budget is shared by every PingPlugin instance.
     */
    private static RateLimiter rateLimiter = new RateLimiter();


    /**
     * Runs on the executor thread and writes the outer plugin's fields; dataReady tells the group
     * whether those fields hold a result.
     */
    public class PingTask implements Runnable {

        public void run() {
            try {
                // With no network the run ends early with an error text and dataReady true, so a
                // failure result is still reported; the finally block still notifies the group.
                if (!StatusUtils.isNetworkAvailable(AgentConfig.getInstance().getContext())) {
                    error = f9.a_2.a("", "");
                    dataReady = true;
                    AgentLog.debug(f9.a_2.a("", ""));
                    return;
                }
                if (!TextUtils.isEmpty(label)) {
                    // Resolving first means an unknown name throws UnknownHostException, an
                    // IOException, which the catch below turns into an error result.
                    InetAddress.getByName(label);
                    networkType = AgentConfig.getInstance().getNetworkStatus();
                    log.info(f9.a_2.a("", "") + networkType);
                    PingClient.ping(label, port, pingCount, new PingOptions(), new PingClient.PingCallback() {
                        @Override
                        public void onResult(PingClient.PingResult result) {
                            if (result == null) {
                                dataReady = false;
                            } else {
                                log.info(f9.a_2.a("", "") + result.toString());
                                ip = result.ip;
                                // Stores packets lost rather than sent, for example 4 sent and 3
                                // received gives 1.
                                packetCount = result.sentCount - result.receivedCount;
                                receivedCount = result.receivedCount;
                                averageLatency = (float) result.avgLatency;
                                error = result.error;
                            }
                        }
                    });
                    // A literal IP address has no name to look up, so the trace step is skipped
                    // and resolvedAddress stays empty.
                    if (AgentUtils.isIpAddress(label)) {
                        resolvedAddress = "";
                    } else {
                        try {
                            TraceRouteClient.trace(label, new PingOptions(), new TraceRouteClient.TraceCallback() {
                                @Override
                                public void onResult(TraceRouteClient.TraceResult result) {
                                    if (result == null || result.records == null) {
                                        dataReady = false;
                                    } else {

                                        // If several records have type 5, the last one's name is
                                        // kept.
                                        for (DnsRecord aRR : result.records) {
                                            if (aRR.type == 5) {
                                                resolvedAddress = aRR.name;
                                            }
                                        }
                                    }
                                }
                            });
                        } catch (Throwable t) {
                            // A failing trace only loses resolvedAddress; the ping results already
                            // stored are kept.
                            resolvedAddress = "";
                        }
                    }

                    // Set after both calls return, which overrides a false set by either callback
                    // before then; an empty label skips all of this and leaves dataReady
                    // unchanged.
                    dataReady = true;
                }

            } catch (Throwable e) {
                // Only interruption and IOException change dataReady; any other Throwable is
                // logged and leaves it as it was.
                if (e instanceof InterruptedException) {
                    dataReady = false;
                }
                if (e instanceof IOException) {
                    error = e.getMessage();
                    dataReady = true;
                    log.warn(f9.a_2.a("", "") + error + f9.a_2.a("", "") + dataReady);
                }
                log.error(f9.a_2.a("", ""), e);
            }finally {
                // A shut-down executor marks the result not ready; onPluginFinished runs on every
                // path, so the group's completion count always advances.
                if(TaskExecutor.isShutdown()){
                    dataReady=false;
                }
                pluginInfo.onPluginFinished(config.key);
            }


        }
    }


    public PingPlugin(PluginGroup group, TaskEntry config) {
        super(HarvestableType.OBJECT, group, config);
        // The group's attributes must be in place before construction, since both the filter and
        // parseParams read them here.
        this.filter = new JsonPluginFilter(config.payload, (String) pluginInfo.getAttributes().get(f9.a_2.a("", "")));
        parseParams(group.getAttributes());
    }

    @Override
    public void parseParams(Map<String, Object> attr) {
        // Without a payload every field keeps its default, including port 80 and a pingCount of 0,
        // because DEFAULT_COUNT is only applied below.
        if (config.payload == null) {
            return;
        }
        try {
            jsonConfig = config.payload;
            label = jsonConfig.optString(f9.a_2.a("", ""), "");
        } catch (Throwable e) {
            label = "";
        }
        try {
            retryCount = jsonConfig.optInt(f9.a_2.a("", ""), 60);
        } catch (Throwable e) {
            retryCount = 60;
        }

        try {
            pingCount = jsonConfig.optInt(f9.a_2.a("", ""), DEFAULT_COUNT);
        } catch (Throwable t) {
            pingCount = DEFAULT_COUNT;
        }

        // A label equal to a particular value is replaced by the group's attribute, which may be
        // null.
        if (label.equals(f9.a_2.a("", ""))) {
            label = (String) attr.get(f9.a_2.a("", ""));
        }
        // When a particular payload entry matches a fixed value, the port comes from the group's
        // attributes; that attribute must be an Integer for the cast, and a missing one keeps 80.
        if (jsonConfig.optString(f9.a_2.a("", "")).equals(f9.a_2.a("", ""))) {
            Object portRef = attr.get(f9.a_2.a("", ""));
            if (portRef != null) {
                port = (int) portRef;
            }
        } else {
            try {
                port = Integer.parseInt(jsonConfig.optString(f9.a_2.a("", ""), DEFAULT_PORT_TEXT));
            } catch (Throwable t) {
                // Port text that cannot be parsed falls back to 80.
                port = 80;
            }
        }
    }

    @Override
    public void markReady() {
        // Returns without waiting; results arrive later through PingTask.
        TaskExecutor.getInstance().execute(new PingTask());
    }

    @Override
    public boolean shouldSend() {
        // With throttling off every send is allowed; otherwise an allowed send is recorded at once
        // so it counts against later checks.
        if (!throttleEnabled) return true;
        if (rateLimiter.isAllowed(System.currentTimeMillis())) {
            rateLimiter.record(System.currentTimeMillis());
            return true;
        }
        return false;
    }

    public static String normalizeNetworkType(String networkType) {
        log.info(f9.a_2.a("", "") + networkType);
        // Checks run in order and the first match wins; the contains checks ignore case, the exact
        // match does not, any other non-empty text maps to one fallback value, and null or empty
        // gives an empty string.
        if (networkType != null) {
            if (networkType.toLowerCase().contains(f9.a_2.a("", "")) || networkType.toLowerCase().contains(f9.a_2.a("", ""))) {
                return f9.a_2.a("", "");
            }
            if (networkType.toLowerCase().contains(f9.a_2.a("", "")) || networkType.toLowerCase().contains(f9.a_2.a("", ""))) {
                return f9.a_2.a("", "");
            }
            if (networkType.equals(f9.a_2.a("", ""))) {
                return networkType;
            }
            if (!networkType.equals("")) {
                return f9.a_2.a("", "");
            }
        }
        return "";
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject jsonObject = new JsonObject();
        try {
            JsonObject dataObject = new JsonObject();
            dataObject.add(f9.a_2.a("", ""), new JsonPrimitive(label != null ? label : ""));
            dataObject.add(f9.a_2.a("", ""), new JsonPrimitive(String.valueOf(port)));
            dataObject.add(f9.a_2.a("", ""), new JsonPrimitive(ip != null ? ip : ""));
            dataObject.add(f9.a_2.a("", ""), new JsonPrimitive(networkType != null ? networkType : ""));
            dataObject.add(f9.a_2.a("", ""), new JsonPrimitive(resolvedAddress != null ? resolvedAddress : ""));
            dataObject.add(f9.a_2.a("", ""), new JsonPrimitive(packetCount));
            dataObject.add(f9.a_2.a("", ""), new JsonPrimitive(receivedCount));
            dataObject.add(f9.a_2.a("", ""), new JsonPrimitive(averageLatency));
            // The error text goes through normalizeNetworkType, so the report carries that
            // method's output rather than the raw message.
            dataObject.add(f9.a_2.a("", ""), new JsonPrimitive(normalizeNetworkType(error)));
            // dataObject is attached only at the end, so a failure while building it returns an
            // empty object.
            jsonObject.add(f9.a_2.a("", ""), dataObject);
        } catch (Throwable t) {
            log.warn(f9.a_2.a("", "") + t.getMessage());
        }
        return jsonObject;
    }

}
