package com.networkbench.agent.impl.harvest.control;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Counts of events dropped or kept per kind, sent with the next harvest.
 */
public class EventCountStats {
    public static final String USER_ACTION = "useraction";
    private static final EventCountStats INSTANCE = new EventCountStats();

    private final Map<String, int[]> counts = new ConcurrentHashMap<String, int[]>();

    public static EventCountStats getInstance() {
        return INSTANCE;
    }

    /** Counts one event of the kind; dropped ones separately. */
    public synchronized void count(String kind, int code, boolean dropped) {
        int[] c = counts.get(kind);
        if (c == null) {
            c = new int[2];
            counts.put(kind, c);
        }
        c[dropped ? 1 : 0]++;
    }

    public synchronized int getCount(String kind, boolean dropped) {
        int[] c = counts.get(kind);
        return c == null ? 0 : c[dropped ? 1 : 0];
    }

    public synchronized void reset() {
        counts.clear();
    }
}
