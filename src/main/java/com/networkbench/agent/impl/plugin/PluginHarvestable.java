/*
 * Base class for plugin harvestables. It holds the plugin group and task entry, sets default
 * flags, and gives subclasses ready-marking, filtering and a digest of the task. The constructor
 * sets defaults, a default filter and the hash, then turns throttling off when the config is
 * valid; subclass constructors run afterwards and may replace filter. markReady tells the group
 * the task key is finished, and markSentAndReady first suppresses that key's throttle and stamps
 * lastRunTime. Subclasses supply shouldSend and parseParams.
 */
package com.networkbench.agent.impl.plugin;

import android.content.Context;

import com.networkbench.agent.impl.data.c.TaskEntry;
import com.networkbench.agent.impl.harvest.type.BaseHarvestable;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.plugin.base.PluginGroup;
import com.networkbench.agent.impl.plugin.base.PluginManager;
import com.networkbench.agent.impl.plugin.base.PluginThrottle;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.json.JSONObject;

/**
 * Generic methods for plugin data.
 */
public abstract class PluginHarvestable extends BaseHarvestable {

    public static final int DEFAULT_INTERVAL_SECONDS = 60;

    public boolean dataReady;
    public boolean paused;
    public PluginGroup pluginInfo;
    public TaskEntry config;
    public long lastRunTime;
    public String label;
    public int intervalSeconds;
    public boolean throttleEnabled;
    public PluginFilter filter;
    public int retryCount;
    public String hash; // digest of the task payload and version

    public static AgentLogger log = LoggerFactory.getLogger();

    /**
     * config must be non-null, since computeHash and isValid dereference it. retryCount starts at
     * -1 and intervalSeconds at 60.
     */
    public PluginHarvestable(HarvestableType type, PluginGroup pluginInfo, TaskEntry config) {
        super(type);
        label = "";
        intervalSeconds = DEFAULT_INTERVAL_SECONDS;
        throttleEnabled = true;
        retryCount = -1;
        this.pluginInfo = pluginInfo;
        this.config = config;
        dataReady = false;
        paused = false;
        // Subclass constructors may replace this filter after super() returns.
        filter = new DefaultPluginFilter();
        hash = computeHash();
        // A valid config makes the subclasses' shouldSend skip their rate limiters.
        if (config.isValid()) throttleEnabled = false;
    }

    public boolean isFilterMatched() {
        return filter.matchesConfig();
    }

    public boolean accepts(PluginGroup p) {
        return filter.acceptsPlugin(p);
    }

    public void markReady() {
        // The flag is set before the group is notified, so it already reads true when
        // onPluginFinished runs.
        dataReady = true;
        pluginInfo.onPluginFinished(config.key);
    }

    public void markSentAndReady() {
        // A key with no registered throttle is skipped; otherwise that throttle is marked
        // suppressed before the run time is stored.
        PluginThrottle throttle = PluginManager.throttles.get(config.key);
        if (throttle != null) throttle.suppressed = true;
        lastRunTime = System.currentTimeMillis();
        markReady();
    }

    public abstract boolean shouldSend();

    /**
     * Digests the payload's JSON text and then the version bytes, skipping either when it is null,
     * and returns null if the algorithm is unavailable. The raw digest bytes become a String
     * through the platform default charset, not hex.
     */
    public String computeHash() {

        MessageDigest md;
        try {
            md = MessageDigest.getInstance(f9.a_2.a("", ""));
        } catch (NoSuchAlgorithmException e) {
            log.d(f9.a_2.a("", ""));
            return null;
        }

        JSONObject payload = config.payload;
        if (payload != null) md.update(payload.toString().getBytes());
        String version = config.version;
        if (version != null) md.update(version.getBytes());

        return new String(md.digest());
    }

    public String getHash() {
        return hash;
    }

    @Override
    public String toString() {
        return f9.a_2.a("", "") + config.toString() + f9.a_2.a("", "");
    }

    abstract public void parseParams(Map<String, Object> param);



    /**
     * Returns the first DNS server from DnsServerResolver, or an empty string when there is none
     * or the lookup throws.
     */
    public String readProcessName(final Context context) {
        try {
            String[] servers = new DnsServerResolver(context).getDnsServers();
            if (servers != null && servers.length > 0) {
                return servers[0];
            }
        } catch (Exception e) {
            log.warn(f9.a_2.a("", "") + e.getMessage());
        }

        return "";
    }

}
