package com.networkbench.agent.impl.util;

import android.content.Context;

/**
 * Where the agent keeps its files in the app: the cache and the files folder.
 */
public class AppSettings {
    private final Context context;

    public AppSettings(Context context) {
        this.context = context;
    }

    public String getCachePath() {
        return context.getCacheDir().getAbsolutePath();
    }

    public String getStoragePath() {
        return context.getFilesDir().getAbsolutePath();
    }
}
