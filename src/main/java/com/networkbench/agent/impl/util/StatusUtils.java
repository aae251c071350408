package com.networkbench.agent.impl.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.networkbench.agent.impl.event.transaction.TransactionEvent;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.Locale;

/**
 * State of the app, the system and the network as the reports carry it.
 */
public class StatusUtils {
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /** A network type that names a network (not empty, not "none"). */
    public static boolean isSet(String networkType) {
        return networkType != null && networkType.length() > 0 && !"none".equalsIgnoreCase(networkType);
    }

    public static boolean isValidUrl(String url) {
        if (url == null) {
            return false;
        }
        String u = url.toLowerCase(Locale.US);
        return u.startsWith("http://") || u.startsWith("https://");
    }

    /** Host name in its plain form: lower case, no trailing dot, no brackets. */
    public static String normalizeHost(String host) {
        if (host == null) {
            return "";
        }
        String h = host.trim().toLowerCase(Locale.US);
        if (h.startsWith("[") && h.endsWith("]")) {
            h = h.substring(1, h.length() - 1);
        }
        if (h.endsWith(".")) {
            h = h.substring(0, h.length() - 1);
        }
        return h;
    }

    /** Milliseconds as the collector's seconds. */
    public static long toTimestamp(long millis) {
        return millis / 1000;
    }

    /** Fixes the event's summary and the collector's time it was taken at. */
    public static void handleEvent(TransactionEvent event) {
        if (event == null) {
            return;
        }
        event.summary = event.getSummary();
        event.timestamp2 = AgentConfig.getInstance().getServerTime();
    }

    /** [foreground, memory used by the app in KB]. */
    public static JsonArray getAppStatus(Context context) {
        JsonArray array = new JsonArray();
        boolean foreground = false;
        if (context != null) {
            try {
                ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(info);
                foreground = info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
            } catch (Exception ignored) {
            }
        }
        Runtime rt = Runtime.getRuntime();
        array.add(new JsonPrimitive(foreground ? 1 : 0));
        array.add(new JsonPrimitive((rt.totalMemory() - rt.freeMemory()) / 1024));
        return array;
    }

    /** [processors, free memory KB, max memory KB]. */
    public static JsonArray getSystemStatus() {
        JsonArray array = new JsonArray();
        Runtime rt = Runtime.getRuntime();
        array.add(new JsonPrimitive(rt.availableProcessors()));
        array.add(new JsonPrimitive(rt.freeMemory() / 1024));
        array.add(new JsonPrimitive(rt.maxMemory() / 1024));
        return array;
    }
}
