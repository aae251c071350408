/*
 * Runs an HttpProbe as a harvestable plugin task and turns its results into a JSON object. The
 * constructor reads settings from the task payload. markReady hands a ProbeRunnable to the
 * TaskExecutor, which builds a fresh HttpProbe, runs it, sets dataReady and reports completion to
 * pluginInfo. asJsonObject reads the probe left by the last run, so a run must come first. Sending
 * can be throttled by a RateLimiter shared by every instance.
 */
package com.networkbench.agent.impl.plugin.probe;

import android.text.TextUtils;

import com.networkbench.agent.impl.data.c.TaskEntry;
import com.networkbench.agent.impl.floatbtnmanager.TaskExecutor;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.plugin.PluginHarvestable;
import com.networkbench.agent.impl.plugin.base.PluginGroup;
import com.networkbench.agent.impl.plugin.base.RateLimiter;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentUtils;
import com.networkbench.agent.impl.util.StatusUtils;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProbePlugin extends PluginHarvestable {
    /**
     * Static, so the throttle is shared by all ProbePlugin instances.
     */
    private static RateLimiter rateLimiter = new RateLimiter();
    private HttpProbe probe;

    /**
     * Passed to HttpProbe as its body limit in megabytes; the default of 5 means 5,242,880 bytes.
     */
    private int retryCount2 = 5;

    public JSONObject config2;
    private JSONArray urls;
    private String name;
    public HashMap<String, String> headers = new HashMap<String, String>();

    @Override
    public JsonObject asJsonObject() {
        JsonArray jaArray = new JsonArray();
        if(urls != null) {
            // Each urls entry is looked up as a response header name, and on a match the header's
            // first value is stored in headers; headers is never cleared, so entries from earlier
            // calls remain.
            for (int i = 0; i < urls.length(); ++i) {
                String url = String.valueOf(urls.opt(i));
                if (probe.headerFields.containsKey(url)) {
                    headers.put(url,probe.headerFields.get(url).get(0));
                }

                jaArray.add(new JsonPrimitive(url));
            }
        }

        JsonObject job = new JsonObject();
        job.add(f9.a_2.a("", ""), new JsonPrimitive(name));
        // probe is used here without a null check, so it must have been set by ProbeRunnable
        // before this method is called.
        job.add(f9.a_2.a("", ""), new JsonPrimitive(probe.host));
        job.add(f9.a_2.a("", ""), new JsonPrimitive(null == probe.hostIp ? "" : probe.hostIp));
        job.add(f9.a_2.a("", ""), new JsonPrimitive(null == probe.serverIp ? "" : probe.serverIp));
        job.add(f9.a_2.a("", ""), new JsonPrimitive(probe.timestamp));
        job.add(f9.a_2.a("", ""), new JsonPrimitive(probe.ping));
        job.add(f9.a_2.a("", ""), new JsonPrimitive(probe == null ? 0 :probe.elapsedMillis));
        job.add(f9.a_2.a("", ""), new JsonPrimitive(probe.bodySize));
        job.add(f9.a_2.a("", ""), new JsonPrimitive(probe == null || probe.errorMessage == null ? "" : probe.errorMessage));
        job.add(f9.a_2.a("", ""), AgentUtils.toJsonObject(headers));
        JsonObject root = new JsonObject();
        root.add(f9.a_2.a("", ""), job);

        return root;
    }


    @Override
    public boolean isFilterMatched() {
        return true;
    }

    public ProbePlugin(PluginGroup resultQueue, TaskEntry config) {
        super(HarvestableType.OBJECT, resultQueue, config);
        this.parseParams(resultQueue.getAttributes());
    }

    @Override
    public boolean shouldSend() {
        // With throttling on, a send is allowed only when the limiter permits the current time,
        // which is then recorded as the latest run; with throttling off every call returns true.
        if (this.throttleEnabled) {
            if (rateLimiter.isAllowed(System.currentTimeMillis())) {
                rateLimiter.markRun(System.currentTimeMillis());
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public void markReady() {
        TaskExecutor.getInstance().execute(new ProbeRunnable());
    }

    public class ProbeRunnable implements Runnable {

        @Override
        public void run() {
            try {
                // The payload's name value is the URL probed and retryCount2 the body limit; each
                // run replaces the previous probe.
                probe = new HttpProbe(name, retryCount2);
                if (StatusUtils.isNetworkAvailable(AgentConfig.getInstance().getContext())) {
                    // An empty name leaves dataReady unchanged; without a network the probe is not
                    // run but is still marked ready with an error message.
                    if (!TextUtils.isEmpty(name)) {
                        probe.probe();
                        ProbePlugin.this.dataReady = true;
                    }
                } else {
                    probe.errorMessage = f9.a_2.a("", "");
                    ProbePlugin.this.dataReady = true;
                    AgentLog.e(f9.a_2.a("", ""));
                }
            } catch (Throwable e) {
                ProbePlugin.log.e(f9.a_2.a("", "") + e.getMessage());
                ProbePlugin.this.dataReady = true;
                if (probe != null) {
                    probe.errorMessage = e.getMessage();
                }

                // Other failures mark data ready with the exception message as errorMessage, while
                // an interruption sets dataReady back to false.
                if (e instanceof InterruptedException) {
                    ProbePlugin.this.dataReady = false;
                }
            } finally {
                // This runs after every outcome: a stopped executor clears dataReady, and
                // onPluginFinished is always called with this task's key.
                if (TaskExecutor.isStopped()) {
                    ProbePlugin.this.dataReady = false;
                }

                ProbePlugin.this.pluginInfo.onPluginFinished(ProbePlugin.this.config.key);
            }
        }
    }

    @Override
    public void parseParams(Map<String, Object> params) {
        try {
            this.config2 = this.config.payload;

            try {
                this.name = config2.optString(f9.a_2.a("", ""));
            } catch (Throwable e) {
                this.dataReady = false;
            }

            this.retryCount2 = config2.optInt(f9.a_2.a("", ""), 5);

            try {
                this.urls = config2.optJSONArray(f9.a_2.a("", ""));
            } catch (Throwable e) {
                this.urls = null;
            }

            try {
                // A missing value falls back to 60.
                this.retryCount = config2.optInt(f9.a_2.a("", ""), 60);
            } catch (Throwable e) {
                this.retryCount = 60;
            }
        } catch (Throwable e) {
        }

    }
}
