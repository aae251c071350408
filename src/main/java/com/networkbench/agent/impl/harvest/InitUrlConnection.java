package com.networkbench.agent.impl.harvest;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.networkbench.agent.impl.util.AgentConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens connections to a collector URL with the agent's identification headers.
 */
public class InitUrlConnection {
    private final String srcUrl;
    private final String userHeaderValue;
    private final String appKey;

    public InitUrlConnection(String srcUrl, String userHeaderValue, String appKey) {
        this.srcUrl = srcUrl;
        this.userHeaderValue = userHeaderValue == null ? "" : userHeaderValue;
        this.appKey = appKey == null ? "" : appKey;
    }

    public String getSrcUrl() {
        return srcUrl;
    }

    public HttpURLConnection configureConnectionForLogTrack(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(HarvestURLConnection.connectTimeoutMillis);
        conn.setReadTimeout(HarvestURLConnection.readTimeoutMillis);
        conn.setUseCaches(false);
        conn.setRequestProperty("Content-Type", "application/octet-stream");
        if (userHeaderValue.length() > 0) {
            conn.setRequestProperty("X-Agent-User", userHeaderValue);
        }
        if (appKey.length() > 0) {
            conn.setRequestProperty("X-App-Key", appKey);
        }
        return conn;
    }

    /** Whether the agent runs in the app's main process. */
    public static boolean isMainProcess() {
        Context context = AgentConfig.getInstance().getContext();
        if (context == null) {
            return true;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null || am.getRunningAppProcesses() == null) {
                return true;
            }
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        } catch (Throwable ignored) {
        }
        return true;
    }
}
