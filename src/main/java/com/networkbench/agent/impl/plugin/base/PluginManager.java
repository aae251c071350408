/*
 * Matches server task entries to plugin groups and decides which plugins each group receives.
 * registerThrottles takes a new TaskConfig, flags which entry kinds appeared and creates an
 * unsuppressed throttle for each new entry key. dispatchPlugins walks the current TaskConfig's
 * sorted entries for one group and builds a plugin chosen by entry version. It adds that plugin
 * unless the filter, the throttle or the once-only probe rule rejects it. The static reportedKeys
 * and throttles maps persist between calls; clearState empties the first and pruneThrottles thins
 * the second.
 */
package com.networkbench.agent.impl.plugin.base;

import android.text.TextUtils;

import app.text2.StringHelper;

import com.networkbench.agent.impl.data.c.TaskConfig;
import com.networkbench.agent.impl.data.c.TaskEntry;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.plugin.ArrayPluginHarvestable;
import com.networkbench.agent.impl.plugin.DomainProbePlugin;
import com.networkbench.agent.impl.plugin.KeyPluginHarvestable;
import com.networkbench.agent.impl.plugin.PluginHarvestable;
import com.networkbench.agent.impl.plugin.ValuePluginHarvestable;
import com.networkbench.agent.impl.plugin.telephony.CellInfoPlugin;
import com.networkbench.agent.impl.plugin.dns2.DnsProbe;
import com.networkbench.agent.impl.plugin.logs.LogTraceHarvestable;
import com.networkbench.agent.impl.plugin.ping.PingPlugin;
import com.networkbench.agent.impl.plugin.pingv2.PingPluginV2;
import com.networkbench.agent.impl.plugin.probe.ProbePlugin;
import com.networkbench.agent.impl.util.AgentConfig;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginManager {
    // Tracks which (entry version + entry name + plugin label) combos have been reported
    public static final Map<String, Boolean> reportedKeys = new ConcurrentHashMap<>();
    // Rate-limit state per task entry key
    public static final Map<String, PluginThrottle> throttles = new ConcurrentHashMap<>();

    /**
     * A flag turns true once an entry with the matching name passes through markSeenKind; no code
     * here sets any flag back to false.
     */
    public static boolean seenKind0, seenKind1, seenKind2, seenKind3, seenKind4, seenKind5, seenKind6;

    /**
     * Runs only when plugins are enabled in AgentConfig; otherwise it just logs the flag. Existing
     * throttles are left untouched, so a suppressed key stays suppressed across config updates.
     */
    public static void registerThrottles(TaskConfig newTaskConfig) {
        if (AgentConfig.getInstance().isPluginEnabled()){
            for (TaskEntry entry : newTaskConfig.getSortedEntries()) {
                markSeenKind(entry);
                AgentLog.e(StringHelper.decode("", "") + entry.key);
                // Adds a non-suppressed throttle if none exists yet for this key
                if (!throttles.containsKey(entry.key)) {
                    throttles.put(entry.key, new PluginThrottle(0, false));
                    AgentLog.e(StringHelper.decode("", "") + entry.key);
                }
            }
        }else {
            AgentLog.e(StringHelper.decode("", "")+AgentConfig.getInstance().isPluginEnabled());
        }
    }

    /**
     * Resets the shared TaskConfig's active state and forgets the reported keys, so probe plugins
     * can be added again on the next dispatch.
     */
    public static void clearState() {
        TaskConfig.getInstance().resetActive();
        reportedKeys.clear();
    }

    /**
     * Compares the entry name against seven decoded names in order and sets the flag of the first
     * match; an unmatched name changes nothing. A null name throws a NullPointerException.
     */
    public synchronized static void markSeenKind(TaskEntry entry) {
        String name = entry.name;
        if (name.equals(StringHelper.decode("", ""))) {
            seenKind0 = true;
        } else if (name.equals(StringHelper.decode("", ""))) {
            seenKind1 = true;
        } else if (name.equals(StringHelper.decode("", ""))) {
            seenKind2 = true;
        } else if (name.equals(StringHelper.decode("", ""))) {
            seenKind3 = true;
        } else if (name.equals(StringHelper.decode("", ""))) {
            seenKind4 = true;
        } else if (name.equals(StringHelper.decode("", ""))) {
            seenKind5 = true;
        } else if (name.equals(StringHelper.decode("", ""))) {
            seenKind6 = true;
        }
    }

    /**
     * Other plugin types are always reported, and so are probe plugins of invalid entries. The key
     * is the plain concatenation of version, name and label, the same string dispatchPlugins
     * records.
     */
    private static boolean shouldReport(TaskEntry entry, PluginHarvestable plugin) {
        // Probe-type plugins of a valid entry are reported only once per key
        if ((plugin instanceof DomainProbePlugin
                || plugin instanceof PingPluginV2
                || plugin instanceof ProbePlugin)
                && entry.isValid() &&
                reportedKeys.containsKey(entry.version + entry.name + plugin.label)) {
            AgentLog.e(StringHelper.decode("", ""));
            return false;
        }
        return true;
    }

    /**
     * Removes every throttle that is not suppressed, keeping only the suppressed ones. Collecting
     * the keys first keeps removal out of the key-set iteration.
     */
    public static void pruneThrottles() {
        ArrayList<String> keysToPrune = new ArrayList<String>();
        for (String key : throttles.keySet()) {
            if (!throttles.get(key).suppressed) {
                keysToPrune.add(key);
            }
        }
        for (String key : keysToPrune) {
            throttles.remove(key);
        }
    }

    /**
     * Synchronized on the class, as markSeenKind is, so a dispatch does not interleave with
     * another dispatch or with kind marking. Only entries whose name equals the group config's
     * name are considered. The version string picks one plugin type, and an unknown version yields
     * no plugin.
     */
    synchronized public static void dispatchPlugins(PluginGroup pg) {
        for (TaskEntry entry : TaskConfig.getInstance().getSortedEntries()) {
            if (entry.name.equals(pg.config.name())) {
                AgentLog.e(StringHelper.decode("", "") + entry.toString());
                PluginHarvestable plugin = null;
                String version = entry.version;
                if (version.equals(StringHelper.decode("", ""))) {
                    plugin = new DomainProbePlugin(pg, entry);
                } else if (version.equals(StringHelper.decode("", ""))) {
                    plugin = new PingPluginV2(pg, entry);
                } else if (version.equals(StringHelper.decode("", ""))) {
                    plugin = new ArrayPluginHarvestable(pg, entry);
                } else if (version.equals(StringHelper.decode("", ""))) {
                    plugin = new ProbePlugin(pg, entry);
                } else if (version.equals(StringHelper.decode("", ""))) {
                    plugin = new KeyPluginHarvestable(pg, entry);
                } else if (version.equals(StringHelper.decode("", ""))) {
                    plugin = new ValuePluginHarvestable(pg, entry);
                } else if (version.equals(StringHelper.decode("", ""))) {
                    plugin = new CellInfoPlugin(pg, entry);
                    // Building a cell-info plugin also switches on cell info collection in
                    // AgentConfig.
                    AgentConfig.getInstance().setCellInfoEnabled(true);
                } else if (version.equals(StringHelper.decode("", ""))) {
                    plugin = new PingPlugin(pg, entry);
                } else if (version.equals(StringHelper.decode("", ""))
                        || version.equals(StringHelper.decode("", ""))) {
                    plugin = new DnsProbe(pg, entry);
                } else if (version.equals(StringHelper.decode("", ""))
                        || version.equals(StringHelper.decode("", ""))) {
                    plugin = new LogTraceHarvestable(pg, entry);
                }
                if (plugin != null) {
                    AgentLog.e(StringHelper.decode("", "") + plugin.isFilterMatched() + StringHelper.decode("", "") + entry.isActive());
                    if (plugin.isFilterMatched()) {
                        // A rejection ends the whole dispatch: the method returns, so later
                        // matching entries are not examined.
                        if (!plugin.accepts(pg)) {
                            AgentLog.e(StringHelper.decode("", ""));
                            return;
                        }
                        // Entries that are not valid are rate-limited per key
                        if (!entry.isValid()) {
                            // Invalid entries are dispatched only when reportMode is 0; any other
                            // mode skips them.
                            if (AgentConfig.reportMode != 0) {
                                continue;
                            }
                            AgentLog.e(StringHelper.decode("", "") + throttles.size());
                            // An invalid entry without a throttle is not rate-limited. With a
                            // throttle, the entry is skipped if the throttle is suppressed or
                            // still inside its interval; otherwise the current time is stamped.
                            // For example, a 60 s interval lets the entry through again only after
                            // 60 000 ms.
                            if (throttles.containsKey(entry.key)) {
                                AgentLog.e(StringHelper.decode("", "") + throttles.size());
                                PluginThrottle throttle = throttles.get(entry.key);
                                AgentLog.e(StringHelper.decode("", ""));
                                if (throttle.suppressed) {
                                    AgentLog.e(StringHelper.decode("", ""));
                                    continue;
                                } else if (throttle.isWithinInterval(plugin)) {
                                    AgentLog.e(StringHelper.decode("", ""));
                                    continue;
                                } else {
                                    throttle.lastTimestamp = System.currentTimeMillis();
                                }
                            }
                        }
                        if (shouldReport(entry, plugin)) {
                            // A plugin with an empty or null label is added without being recorded
                            // in reportedKeys.
                            if (!TextUtils.isEmpty(plugin.label)) {
                                reportedKeys.put(entry.version + entry.name + plugin.label, true);
                            }
                            AgentLog.e(StringHelper.decode("", "") + plugin.getClass().getName());
                            pg.addPlugin(plugin, entry.isValid());
                        }
                        // The entry is marked active whenever its filter matched, even when
                        // shouldReport declined the plugin.
                        entry.setActive(true);
                    }
                }
            }
        }
    }

}
