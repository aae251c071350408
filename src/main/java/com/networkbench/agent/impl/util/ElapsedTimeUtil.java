package com.networkbench.agent.impl.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.IOException;

/**
 * Rules on timings, status codes and hosts, and the record of connections made.
 */
public class ElapsedTimeUtil {
    /** Longest time, in ms, taken as a real measurement. */
    public static final int MAX_ELAPSED = 60 * 1000;
    /** A day: the time after a session's start when it counts as elapsed. */
    public static final long ELAPSED_WINDOW = 24L * 60 * 60 * 1000;

    public static boolean isValidElapsed(int elapsed) {
        return elapsed >= 0 && elapsed < MAX_ELAPSED;
    }

    public static boolean isValid(int state) {
        return state > 0;
    }

    public static boolean isElapsed(long timestamp) {
        return timestamp > 0 && System.currentTimeMillis() - timestamp < ELAPSED_WINDOW;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isSuccessStatus(int statusCode) {
        return statusCode >= 200 && statusCode < 400;
    }

    public static boolean isSuccessful(int statusCode) {
        return isSuccessStatus(statusCode);
    }

    public static boolean isValidStatusCode(int statusCode) {
        return statusCode == -1 || (statusCode >= 100 && statusCode < 1000);
    }

    /** A response that came without a status line (code 0) although the request had a summary. */
    public static boolean isNoStatusResponse(int statusCode, String summary) {
        return statusCode == 0 && !isBlank(summary);
    }

    /** Hosts the agent's own traffic goes to: the collector's. */
    public static boolean isIgnoredHost(String host) {
        if (host == null || host.length() == 0) {
            return true;
        }
        String collector = AgentUtils.getHost(AgentConfig.getInstance().getServerUrl());
        return collector.length() > 0 && collector.equalsIgnoreCase(host);
    }

    public static boolean isIgnoredUrl(String url) {
        if (url == null || url.length() == 0) {
            return true;
        }
        String server = AgentConfig.getInstance().getServerUrl();
        return server.length() > 0 && url.startsWith(server);
    }

    /** A 4xx/5xx of a URL the agent itself asked (its own traffic is not the app's error). */
    public static boolean isStatusCorrectable(int statusCode, String url) {
        return statusCode >= 400 && isIgnoredUrl(url);
    }

    public static boolean isNetworkAvailable(Context context) {
        return StatusUtils.isNetworkAvailable(context);
    }

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_5G = 5;
    public static final int NETWORK_OTHER = 6;

    /** The kind of network the device is on: one of the NETWORK_ values. */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return NETWORK_NONE;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NETWORK_NONE;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            }
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return NETWORK_OTHER;
            }
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return NETWORK_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return NETWORK_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NETWORK_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NETWORK_5G;
                default:
                    return NETWORK_OTHER;
            }
        } catch (Exception e) {
            return NETWORK_NONE;
        }
    }

    /** The network kind as the reports name it: "none", "wifi", "2g" ... "5g", "other". */
    public static String getNetworkTypeName(Context context) {
        switch (getNetworkType(context)) {
            case NETWORK_WIFI:
                return "wifi";
            case NETWORK_2G:
                return "2g";
            case NETWORK_3G:
                return "3g";
            case NETWORK_4G:
                return "4g";
            case NETWORK_5G:
                return "5g";
            case NETWORK_OTHER:
                return "other";
            default:
                return "none";
        }
    }

    /** A connection was made: its time and address are kept for the transaction's timings. */
    public static void onConnected(String host, String url, int connectMillis, int port, boolean ssl) {
        if (isBlank(host)) {
            return;
        }
        EventQueue.recordConnect(host, url, connectMillis);
    }

    /** A connection failed: nothing is kept for the host but the failure is logged. */
    public static void onConnectFailed(String host, boolean flagged, String url, IOException e) {
        AgentLog.debug("connect failed " + host + " " + url + ": " + (e == null ? "" : e.getMessage()));
    }
}
