package com.networkbench.agent.impl.crash;

import android.app.ActivityManager;
import android.content.Context;

import com.networkbench.com.google.gson.JsonObject;

/**
 * Memory figures attached to crash and ANR reports.
 */
public class CrashUtils {

    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        return info == null ? -1 : info.availMem / 1024;
    }

    public static long getTotalMemory() {
        return Runtime.getRuntime().maxMemory() / 1024;
    }

    /** The app's heap use in KB, as "used/total". */
    public static String getMemoryInfo() {
        Runtime rt = Runtime.getRuntime();
        long used = (rt.totalMemory() - rt.freeMemory()) / 1024;
        return used + "/" + rt.maxMemory() / 1024;
    }

    public static void fillMemoryInfo(Context context, JsonObject json) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        if (info == null) {
            return;
        }
        json.addProperty("availMem", info.availMem / 1024);
        json.addProperty("totalMem", info.totalMem / 1024);
        json.addProperty("lowMemory", info.lowMemory);
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return null;
            }
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            return info;
        } catch (Throwable e) {
            return null;
        }
    }
}
