/*
 * Process-wide task configuration, held in one lazily created instance, storing the report
 * interval and a map of task entries by key. parseConfig first drops entries that are both active
 * and invalid, then reads the interval and, when a task array is present, replaces the map with
 * the newly parsed entries. getSortedEntries returns a sorted copy of the entries, and resetActive
 * turns off the active flag of valid entries.
 */
package com.networkbench.agent.impl.data.c;

import android.text.TextUtils;

import app.text2.StringHelper;

import com.networkbench.agent.impl.util.AgentConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskConfig {
    public int intervalSeconds = 60;
    /**
     * Concurrent map, so it can be iterated while other threads call parseConfig or clearEntries
     * without a ConcurrentModificationException.
     */
    public Map<String, TaskEntry> entries = new ConcurrentHashMap();

    public static TaskConfig getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Drops entries marked invalid that are still active; invalid entries that are not active stay
     * in the map.
     */
    private void removeInvalid() {
        List<String> list = new ArrayList();
        for (Entry<String, TaskEntry> es : this.entries.entrySet()) {
            TaskEntry entry = (TaskEntry) es.getValue();
            if (entry == null) {
                list.add(es.getKey());
            } else if (!entry.isValid() && entry.isActive()) {
                list.add(es.getKey());
            }
        }
        for (String key : list) {
            this.entries.remove(key);
        }
    }

    public List<TaskEntry> getSortedEntries() {
        List<TaskEntry> sortedEntries = new ArrayList(this.entries.values());
        Collections.sort(sortedEntries, new Comparator() {
            public int compareEntries(TaskEntry lEntry, TaskEntry rEntry) {
                try {
                    // r starts at -1 and becomes 1 only when the left key's number is larger, so
                    // keys "3" and "10" give -1 and keys "10" and "3" give 1.
                    int r = -1;
                    boolean lToken = lEntry.key.contains(StringHelper.combine("", ""));
                    boolean rToken = rEntry.key.contains(StringHelper.combine("", ""));
                    if (lToken || rToken) {
                        // entries with a token come first
                        return lToken == rToken ? 0 : (lToken ? -1 : 1);
                    }
                    // numeric keys are compared by value
                    if (Integer.valueOf(lEntry.key).intValue() > Integer.valueOf(rEntry.key).intValue()) {
                        r = 1;
                    }
                    return r;
                } catch (Throwable t) {
                    AgentConfig.LOG.error(StringHelper.combine("", "") + lEntry.key + StringHelper.combine("", "") + rEntry.key, t);
                    return 0;
                }
            }

            @Override
            public int compare(Object o, Object o1) {
                return compareEntries((TaskEntry) o, (TaskEntry) o1);
            }
        });
        return sortedEntries;
    }

    public void resetActive() {
        for (Entry<String, TaskEntry> es : this.entries.entrySet()) {
            TaskEntry entry = (TaskEntry) es.getValue();
            if (entry != null && entry.isActive() && entry.isValid()) {
                entry.setActive(false);
            }
        }
    }

    private TaskConfig() {
    }

    public TaskConfig parseConfig(JSONObject configObj) {
        try {
            removeInvalid();
            try {
                // A missing, non-numeric or non-positive interval falls back to 60 seconds: 30
                // stays 30, while 0 and -5 become 60.
                this.intervalSeconds = configObj.getInt(StringHelper.combine("", ""));
                AgentConfig.LOG.debug(StringHelper.combine("", "") + this.intervalSeconds);
                if (this.intervalSeconds <= 0) {
                    this.intervalSeconds = 60;
                }
            } catch (Throwable th) {
                this.intervalSeconds = 60;
            }
            try {
                // If the task array is missing, getJSONArray throws into the catch below, so the
                // map is left as it was rather than cleared.
                JSONArray tasks = configObj.getJSONArray(StringHelper.combine("", ""));
                if (tasks != null) {
                    this.entries.clear();
                    for (int i = 0; i < tasks.length(); i++) {
                        JSONObject entryObj = (JSONObject) tasks.get(i);
                        TaskEntry entry = new TaskEntry();
                        // Only entries whose parse succeeds are stored; putEntry keeps the first
                        // entry for a given key and ignores later duplicates and empty keys.
                        if (entry.parseFrom(entryObj)) {
                            putEntry(entry);
                        }
                    }
                }
            } catch (Throwable t) {
                AgentConfig.LOG.error(StringHelper.combine("", ""), t);
            }
        } catch (Throwable t2) {
            AgentConfig.LOG.error(StringHelper.combine("", ""), t2);
        }
        return this;
    }

    private void putEntry(TaskEntry entry) {
        if (!TextUtils.isEmpty(entry.key) && !this.entries.containsKey(entry.key)) {
            this.entries.put(entry.key, entry);
        }
    }

    public boolean hasNoEntries() {
        return this.entries.isEmpty();
    }

    public void clearEntries() {
        this.entries.clear();
    }

    /**
     * Holder idiom: the JVM creates the instance the first time getInstance touches this class,
     * and class initialization runs that creation once.
     */
    public static class InstanceHolder {
        public static final TaskConfig instance = new TaskConfig();

        private InstanceHolder() {
        }
    }
}
