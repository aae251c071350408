/*
 * Groups harvestable plugins so they can be started together and tracked until all have finished.
 * addPlugin fills the shared list and can reject an entry whose getHash equals one already
 * present. start calls markSentAndReady on each plugin, or calls onFinished straight away when the
 * list is empty. Each plugin then reports back through onPluginFinished, which counts completions,
 * calls the subclass's onFinished when the count reaches the list size, enqueues eligible plugins
 * and clears suppression on the throttle registered under the plugin's key.
 */
package com.networkbench.agent.impl.plugin.base;

import android.text.TextUtils;

import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.plugin.PluginConfig;
import com.networkbench.agent.impl.plugin.PluginHarvestable;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.EventQueue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class PluginGroup {
    public static AgentLogger logger = LoggerFactory.getLogger();

    public List<PluginHarvestable> plugins = new CopyOnWriteArrayList<>();
    /**
     * Counts onPluginFinished calls since construction; this class never resets it.
     */
    public AtomicInteger finishedCount;
    public Map<String, Object> attributes = new HashMap<>();
    public PluginConfig config;


    public PluginGroup(PluginConfig pluginConfig) {
        this.config = pluginConfig;
        finishedCount = new AtomicInteger(0);
    }

    private boolean isDuplicate(PluginHarvestable add) {
        for (PluginHarvestable plugin : plugins) {
            if (plugin.getHash().equals(add.getHash())) {
                AgentLog.debug(f9.a_2.a("", "") + add.toString());
                return true;
            }
        }
        return false;
    }

    public void addPlugin(PluginHarvestable plugin, Boolean duplicateReject) {
        if (plugin == null) {
            return;
        }
        // Locking the list makes the duplicate check and the add one step against other addPlugin
        // callers; the copy-on-write list alone would let two equal plugins both pass the check.
        synchronized (plugins) {
            if (duplicateReject)
                if (isDuplicate(plugin)) return;
            plugins.add(plugin);
        }
    }

    public void start() {
        AgentLog.debug(f9.a_2.a("", "") + plugins.size());
        if (plugins.size() <= 0) {
            onFinished();
            return;
        }
        for (PluginHarvestable plugin : plugins) {
            AgentLog.debug(f9.a_2.a("", "") + plugin.getClass().getSimpleName());
            plugin.markSentAndReady();

        }
    }

 /**
  * Enqueues each plugin whose data is ready, that is not paused and whose config isValid returns
  * false, unless the agent is disabled; marking it paused either way keeps later calls from
  * handling it again.
  */
 synchronized public  void reportPending() {

            for (PluginHarvestable plugin : plugins) {
                if (plugin.dataReady && !plugin.paused) {
                    if (!plugin.config.isValid()) {
                        if(!AgentConfig.disabled) EventQueue.enqueue(plugin);
                        plugin.paused = true;
                    }
                }
            }

    }


    public void removePlugin(PluginHarvestable readyPlugin) {
        if (readyPlugin == null) {
            return;
        }
        plugins.remove(readyPlugin);
    }

    public void putAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public abstract void onFinished();

    public void onPluginFinished(String key) {
        // Compares with the list's current size, so with three plugins the third call triggers
        // onFinished; reportPending and the throttle reset still run on every call.
        if (finishedCount.incrementAndGet() == plugins.size()) {
            onFinished();
        }

        reportPending();
        AgentLog.debug(f9.a_2.a("", "") + key);

        if (!TextUtils.isEmpty(key)) {
            // A null or empty key skips this, and a key with no registered throttle is ignored.
            PluginThrottle throttle = PluginManager.throttles.get(key);
            if (throttle != null) {
                throttle.suppressed = false;
                AgentLog.debug(f9.a_2.a("", ""));
            }

        }
    }

    public List<PluginHarvestable> getPlugins() {
        return plugins;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }


}
