/*
 * Persists crash events as JSON strings in an app-private SharedPreferences file keyed by
 * CrashEvent.getKey, with a second file for pending events. Both file names end with the process
 * name, so each process keeps its own files. Writes are skipped once the file on disk reaches
 * maxStorageBytes, measured through a path built from the package name and the prefs name. All
 * methods are static and synchronized on the class, so calls in one process do not overlap;
 * CrashCache writes through putEvent and deletes through removeEvents.
 */
package com.networkbench.agent.impl.crash.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.networkbench.agent.impl.harvest.ConfigurationName;
import com.networkbench.agent.impl.harvest.error.HarvestErrorReporter;
import com.networkbench.agent.impl.util.AgentConfig;

import app.text2.StringHelper;

import java.io.File;
import java.util.Map;
import java.util.Queue;

/**
 * 使用SharedPreferences缓存错误信息
 **/
public class CrashStorage {
    private static final String eventsPrefsName = StringHelper.combine("", "") + ConfigurationName.processName;
    private static final String pendingPrefsName = StringHelper.combine("", "") + ConfigurationName.processName;
    /**
     * 5 MB is 5,242,880 bytes; it is checked before each write, so the last accepted write can
     * take the file past it.
     */
    public static int maxStorageBytes = 1024 * 1024 * 5;  //5MB

    /**
     * 向缓存文件中存储错误信息
     *
     * @param key
     * @param event
     */
    public static synchronized void putEvent(final String key, final String event) {
        try {
            System.currentTimeMillis();
            // A missing file gives -1, which is below the limit, so the first write goes ahead.
            long bytes = getEventsSize();
            if (bytes < maxStorageBytes) {
                SharedPreferences prefs = AgentConfig.getInstance().getContext().getSharedPreferences(eventsPrefsName, Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(key, event);
                // apply updates the in-memory prefs at once and writes to disk in the background,
                // so the next size check may still see the old file length.
                editor.apply();
            }
        } catch (Throwable e2) {
        	// Any failure is reported to HarvestErrorReporter and the event is simply not stored.
        	HarvestErrorReporter.getInstance().report(HarvestErrorReporter.CRASHSTORAGE, 0, true);
        }

    }
    /**
    *
    * @param key
    * @param event
    */
   public static synchronized void putPendingEvent(final String key, final String event) {
       try {
           // Same limit and flow as putEvent, applied to the pending file, with an added debug log
           // on failure.
           long bytes = getPendingSize();
           if (bytes < maxStorageBytes) {
               SharedPreferences prefs = AgentConfig.getInstance().getContext().getSharedPreferences(pendingPrefsName, Context.MODE_PRIVATE);

               SharedPreferences.Editor editor = prefs.edit();
               editor.putString(key, event);
               editor.apply();
           }
       } catch (Throwable e2) {
       	HarvestErrorReporter.getInstance().report(HarvestErrorReporter.CRASHSTORAGE, 0, true);
       	Log.d(StringHelper.combine("", ""), StringHelper.combine("", ""));
       }

   }

    /**
     * 获取错误信息缓存数
     *
     * @return
     */
    public static synchronized int getEventCount() {
        SharedPreferences prefs = AgentConfig.getInstance().getContext().getSharedPreferences(eventsPrefsName, Context.MODE_PRIVATE);
        // One map entry per stored key, so the count equals the number of distinct keys.
        Map<String, ?> all = prefs.getAll();
        return all.size();
    }

    public static synchronized Map<String, ?> getAllEvents() {
        SharedPreferences prefs = AgentConfig.getInstance().getContext().getSharedPreferences(eventsPrefsName, Context.MODE_PRIVATE);
        // Maps each key to the value putEvent stored under it.
        Map<String, ?> all = prefs.getAll();
        return all;
    }
    
    public static synchronized Map<String, ?> getAllPendingEvents() {
        SharedPreferences prefs = AgentConfig.getInstance().getContext().getSharedPreferences(pendingPrefsName, Context.MODE_PRIVATE);
        Map<String, ?> all = prefs.getAll();
        return all;
    }

    /**
     * 清空错误信息缓存
     */
    public static synchronized void clearEvents() {
        // Clears only the events file; the pending file is not touched.
        SharedPreferences prefs = AgentConfig.getInstance().getContext().getSharedPreferences(eventsPrefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }

    // 获取错误信息缓存文件大小 单位b
    private static synchronized long getEventsSize() {
        /*获取缓存文件的路径*/
        String filePath = getEventsFilePath();
        File file = new File(filePath);
        long blockSize = -1;
        if (file.exists()) {
            blockSize = file.length();
        }
        return blockSize;
    }

    // 获取错误信息缓存文件大小 单位b
    private static synchronized long getPendingSize() {
        /*获取缓存文件的路径*/
        String filePath = getPendingFilePath();
        File file = new File(filePath);
        long blockSize = -1;
        if (file.exists()) {
            blockSize = file.length();
        }
        return blockSize;
    }
    
    /**
     * 清空错误信息缓存
     */
    public static synchronized void clearPendingEvents() {
        SharedPreferences prefs = AgentConfig.getInstance().getContext().getSharedPreferences(pendingPrefsName, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
    }
    /**
     * 获取错误信息缓存数
     *
     * @return
     */
    public static synchronized int getPendingCount() {
        SharedPreferences prefs = AgentConfig.getInstance().getContext().getSharedPreferences(pendingPrefsName, Context.MODE_PRIVATE);
        Map<String, ?> all = prefs.getAll();
        return all.size();
    }
    public static synchronized void removeEvents(Queue<CrashEvent> events) {
        // Keys that are not stored are ignored, and an empty queue changes nothing; each removal
        // is applied inside the loop.
        SharedPreferences prefs = AgentConfig.getInstance().getContext().getSharedPreferences(eventsPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (final CrashEvent e : events) {
            editor.remove(e.getKey());
            editor.apply();
        }
    }

    private static synchronized String getEventsFilePath() {
        // This must be the file SharedPreferences uses for eventsPrefsName, because getEventsSize
        // measures it to enforce maxStorageBytes.
        return StringHelper.combine("", "") + AgentConfig.getInstance().getContext().getPackageName() + StringHelper.combine("", "") + eventsPrefsName + StringHelper.combine("", "");
    }

    private static synchronized String getPendingFilePath() {
        // Gives the same kind of path for pendingPrefsName, which getPendingSize measures.
        return StringHelper.combine("", "") + AgentConfig.getInstance().getContext().getPackageName() + StringHelper.combine("", "") + pendingPrefsName + StringHelper.combine("", "");
    }
    
}
