/*
 * Runs a ping against a configured target on a background task and reports the outcome as JSON.
 * The constructor sets defaults and then parseParams reads the target, count, packet size and
 * retry count from the task payload. markReady hands a PingRunnable to TaskExecutor, which checks
 * the network, resolves the target, runs PingReport and stores the error text, resolved host and a
 * ready flag in fields. asJsonObject later reads those fields plus PingReport's counts and
 * timings, and each getter falls back to zero when the pinger is missing or throws.
 */
package com.networkbench.agent.impl.plugin.ping2;

import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.data.c.TaskEntry;
import com.networkbench.agent.impl.floatbtnmanager.TaskExecutor;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.plugin.JsonPluginFilter;
import com.networkbench.agent.impl.plugin.PluginHarvestable;
import com.networkbench.agent.impl.plugin.base.PluginGroup;
import com.networkbench.agent.impl.plugin.base.RateLimiter;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.StatusUtils;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PingPlugin extends PluginHarvestable {

    private int pingCount;
    private int packetSize;
    /**
     * Holds the task payload once parseParams has run; it stays null if the payload was null.
     */
    public JSONObject config4;
    private PingReport pinger;
    private String networkType;
    /**
     * Set by the runnable from the network check, from PingReport or from an IOException message,
     * and passed through sanitizeAddress before it is reported.
     */
    private String errorMessage;
    private String resolvedIp;
    private static final int DEFAULT_COUNT = 3;
    /**
     * Static, so every PingPlugin instance draws on one shared send budget.
     */
    private static RateLimiter rateLimiter = new RateLimiter();

    public PingPlugin(PluginGroup group, TaskEntry config) {
        super(HarvestableType.OBJECT, group, config);
        AgentLog.debug(f9.a_2.a("", ""));
        pinger = new PingReport();
        networkType = "";
        resolvedIp = "";
        packetSize = 56;
        pingCount = 3;
        // The defaults set above stay in force when parseParams returns early on a null payload.
        filter = new JsonPluginFilter(config.payload, (String) pluginInfo.getAttributes().get(f9.a_2.a("", "")));
        parseParams(group.getAttributes());
    }

    @Override
    public JsonObject asJsonObject() {
        // Lost packets are derived as sent minus received, so 3 sent and 2 received reports 1.
        JsonObject dataObj = new JsonObject();
        dataObj.add(f9.a_2.a("", ""), new JsonPrimitive(label == null ? "" : label));
        dataObj.add(f9.a_2.a("", ""), new JsonPrimitive(resolvedIp == null ? "" : resolvedIp));
        dataObj.add(f9.a_2.a("", ""), new JsonPrimitive(networkType == null ? "" : networkType));
        dataObj.add(f9.a_2.a("", ""), new JsonPrimitive(getReceivedCount()));
        dataObj.add(f9.a_2.a("", ""), new JsonPrimitive(getSentCount() - getReceivedCount()));
        dataObj.add(f9.a_2.a("", ""), new JsonPrimitive(getMinDelay()));
        dataObj.add(f9.a_2.a("", ""), new JsonPrimitive(getAvgDelay()));
        dataObj.add(f9.a_2.a("", ""), new JsonPrimitive(getMaxDelay()));
        dataObj.add(f9.a_2.a("", ""), new JsonPrimitive(getStdDev()));
        dataObj.add(f9.a_2.a("", ""), new JsonPrimitive(getLossRate()));
        dataObj.add(f9.a_2.a("", ""), new JsonPrimitive(sanitizeAddress(errorMessage)));
        dataObj.add(f9.a_2.a("", ""), getPingResults());

        // The metrics are nested one level down under a single key of the returned object.
        JsonObject dataWrapper = new JsonObject();
        dataWrapper.add(f9.a_2.a("", ""), dataObj);
        return dataWrapper;
    }

    /**
     * Yields an empty array rather than null so the JSON entry is present even when there are no
     * results.
     */
    private JsonArray getPingResults() {
        try {
            if (pinger != null)
                return pinger.toJsonArray();
        } catch (Throwable e) {
            log.error(f9.a_2.a("", "") + e.getMessage());
        }

        return new JsonArray();
    }

    /**
     * Each getter from here on returns zero when the pinger is null or its call throws, so a
     * failed run still serialises.
     */
    private int getReceivedCount() {
        try {
            if (pinger != null)
                return pinger.getReceived();
        } catch (Throwable e) {

        }

        return 0;
    }

    private int getSentCount() {
        try {
            if (pinger != null)
                return pinger.getPacketCount();
        } catch (Throwable e) {

        }
        return 0;
    }

    private float getMaxDelay() {
        try {
            if (pinger != null)
                return Float.valueOf(pinger.getAvg());

        } catch (Throwable e) {

        }
        return 0.0f;
    }

    private float getStdDev() {
        try {
            if (pinger != null)
                return Float.valueOf(pinger.getMax());
        } catch (Throwable e) {

        }
        return 0.0f;
    }


    private float getAvgDelay() {
        try {
            if (pinger != null)
                return Float.valueOf(pinger.getMin());
        } catch (Throwable e) {

        }

        return 0.0f;
    }

    private double getLossRate() {
        try {
            if (pinger != null) {
                // The value read here is parsed as a double, with a fixed fallback used for null
                // or empty text.
                String rate = pinger.getStdDev();
                if (rate == null || rate.equals(""))
                    rate = f9.a_2.a("", "");
                double loss = Double.valueOf(rate);
                // Rounds to three decimals, for example 0.12345 gives round(123.45) = 123, then
                // 0.123.
                return Math.round(loss * 1000) / 1000.0;
            }
        } catch (Throwable e) {

        }
        return 0.0;
    }

    private float getMinDelay() {
        try {
            if (pinger != null)
                return Float.valueOf(pinger.getTimeSum());
        } catch (Throwable e) {

        }

        return 0.0f;
    }

    /**
     * Lower-cases the message before matching, so the checks ignore case; the first matching
     * substring decides which fixed text replaces the message, a null message gives an empty
     * string, and any other message is returned as it is.
     */
    public static String sanitizeAddress(String orig) {
        if (orig == null)
            return "";

        if (orig.toLowerCase().contains(f9.a_2.a("", "")))
            return f9.a_2.a("", "");

        if (orig.toLowerCase().contains(f9.a_2.a("", "")))
            return f9.a_2.a("", "");

        if (orig.toLowerCase().contains(f9.a_2.a("", ""))) {
            return f9.a_2.a("", "");
        }

        orig.equals(f9.a_2.a("", ""));

        return orig;
    }

    @Override
    public boolean shouldSend() {
        // With throttling off every report is sent; otherwise the shared limiter must grant a
        // slot, which is then marked as used.
        if (!throttleEnabled) {
            return true;
        }

        if (rateLimiter.tryAcquire(System.currentTimeMillis())) {
            rateLimiter.markUsed(System.currentTimeMillis());
            return true;
        }

        return false;
    }

    @Override
    public void markReady() {
        // The ping is blocking network work, so it runs on the executor instead of the caller's
        // thread.
        TaskExecutor.getInstance().execute(new PingRunnable());
    }

    public class PingRunnable implements Runnable {
        @Override
        public void run() {

            try {
                AgentLog.trace(f9.a_2.a("", ""));
                // Without a network status the run records an error and is marked ready so the
                // failure itself still gets reported.
                if (!StatusUtils.isSet(AgentConfig.getInstance().getNetworkStatus())) {
                    errorMessage = f9.a_2.a("", "");
                    dataReady = true;
                    AgentLog.debug(f9.a_2.a("", ""));
                    return;
                }

                // An unresolvable name throws UnknownHostException, an IOException, so the catch
                // below stores its message and marks the data ready.
                InetAddress.getByName(label);

                log.info(f9.a_2.a("", ""));
                networkType = AgentConfig.getInstance().getNetworkStatus();
                log.info(f9.a_2.a("", "") + networkType);

                // An empty or null target leaves dataReady false so nothing is reported for this
                // run.
                if (label == null || label.equals("")) {
                    dataReady = false;
                    return;
                }

                Map<String, String> params = new HashMap<>();
                params.put(f9.a_2.a("", ""), "" + pingCount);
                params.put(f9.a_2.a("", ""), "" + packetSize);

                pinger.execute(label, params, pingCount);

                errorMessage = pinger.getErrorMessage();
                resolvedIp = pinger.getHost();

                log.info(f9.a_2.a("", "") + errorMessage);

                dataReady = true;

            } catch (Throwable thex) {

                // An interrupted run is not reported; other non-IO throwables are only logged and
                // leave dataReady unchanged.
                if (thex instanceof InterruptedException) {
                    dataReady = false;
                }

                if (thex instanceof IOException) {
                    errorMessage = thex.getMessage();
                    dataReady = true;
                    log.error(f9.a_2.a("", "") + errorMessage + f9.a_2.a("", "") + dataReady);
                }
                log.error(f9.a_2.a("", "") + thex);
            } finally {
                // When TaskExecutor.isEnabled() is true, dataReady is cleared whatever the run
                // produced.
                if (TaskExecutor.isEnabled()) {
                    dataReady = false;
                    log.error(f9.a_2.a("", ""));
                }

                AgentLog.trace(f9.a_2.a("", ""));
                // Runs on every path, including the early returns, so the group always learns the
                // task finished.
                pluginInfo.onPluginFinished(config.key);
            }
        }
    }

    @Override
    public void parseParams(Map<String, Object> modelParams) {
        log.info(f9.a_2.a("", "") + config.payload);
        // Returning here skips the label fallback at the end as well.
        if (config.payload == null) return;

        try {
            config4 = config.payload;

            label = config4.optString(f9.a_2.a("", ""), "");
        } catch (Throwable e) {
            label = "";
        }

        try {
            pingCount = config4.optInt(f9.a_2.a("", ""), DEFAULT_COUNT);
            // Clamped to 1..100, with non-positive values reset to 3; for example 250 gives 100
            // and -1 gives 3.
            if (pingCount > 100)
                pingCount = 100;
            if (pingCount <= 0)
                pingCount = DEFAULT_COUNT;
        } catch (Throwable e) {
            pingCount = DEFAULT_COUNT;
        }

        try {
            packetSize = config4.optInt(f9.a_2.a("", ""), 56);
            // Sizes below 16 fall back to 56 and sizes above 65507, the largest IPv4 UDP payload,
            // are capped.
            if (packetSize < 16)
                packetSize = 56;
            if (packetSize > 65507)
                packetSize = 65507;
        } catch (Throwable e) {
            packetSize = 56;
        }

        try {
            retryCount = config4.optInt(f9.a_2.a("", ""), 60);
        } catch (Throwable e) {
            retryCount = 60;
        }

        // When the payload label equals a fixed marker, the target is taken from the group's
        // attributes instead and may become null.
        if (label.equals(f9.a_2.a("", ""))) {
            label = (String) modelParams.get(f9.a_2.a("", ""));
        }
    }

}
