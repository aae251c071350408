package com.networkbench.agent.impl.crash;

import android.os.Looper;

import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonElement;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * State shared by the crash and ANR reports: which stored reports were already handed to a
 * sender in this run, and the threads at the time of a report.
 */
public class CrashInfo {
    private static final Set<String> processed = ConcurrentHashMap.newKeySet();

    /** Extra parameters of an action or report (name to value). */
    public static class ParamMap extends HashMap<String, String> {
    }

    public static boolean isProcessed(String key) {
        return key != null && processed.contains(key);
    }

    public static void markProcessed(String key) {
        if (key != null) {
            processed.add(key);
        }
    }

    /** The live threads: [id, name, state], main thread first. */
    public static JsonElement build() {
        JsonArray threads = new JsonArray();
        Thread main = Looper.getMainLooper().getThread();
        threads.add(threadRow(main));
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t != main) {
                threads.add(threadRow(t));
            }
        }
        return threads;
    }

    private static JsonArray threadRow(Thread t) {
        JsonArray row = new JsonArray();
        row.add(new JsonPrimitive(t.getId()));
        row.add(new JsonPrimitive(t.getName() == null ? "" : t.getName()));
        row.add(new JsonPrimitive(t.getState().name()));
        return row;
    }
}
