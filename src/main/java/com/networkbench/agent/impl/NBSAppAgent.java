package com.networkbench.agent.impl;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.crash.CrashReporter;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;

import java.util.Map;

/**
 * What the app calls: it names its licence key, start options and collector host, then starts
 * the agent; later it can name its user and hand over errors and log lines.
 */
public class NBSAppAgent {
    private static final AgentLogger logger = LoggerFactory.getLogger();
    /** Tag key under which a view carries the name its actions are reported with. */
    public static final int VIEW_ID_TAG = 214748364;
    /** Which agent log levels print (bit 1 info, 2 verbose, 4 debug, 8 error, 16 warn, as the loggers read it). */
    public static int LOG_LEVEL_FLAG = 8 | 16;

    private static volatile NBSAppAgent instance;

    private final String licenseKey;
    private int startOption;
    private String redirectHost = "";

    private NBSAppAgent(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        instance = new NBSAppAgent(licenseKey);
        return instance;
    }

    public NBSAppAgent setStartOption(int startOption) {
        this.startOption = startOption;
        return this;
    }

    public NBSAppAgent setRedirectHost(String redirectHost) {
        this.redirectHost = redirectHost == null ? "" : redirectHost;
        return this;
    }

    public boolean start(Context context) {
        return NBSAgent.start(context, licenseKey, startOption, redirectHost);
    }

    public static void setOaidData(String oaid) {
        if (oaid != null) {
            AgentConfig.getInstance().setAttribute("oaid", oaid);
        }
    }

    public static void setUserIdentifier(String userIdentifier) {
        if (userIdentifier != null) {
            AgentConfig.getInstance().setAttribute("userId", userIdentifier);
        }
    }

    public static void setViewId(View view, String viewId) {
        if (view != null) {
            view.setTag(VIEW_ID_TAG, viewId);
        }
    }

    /** A line for the agent's log track. */
    public static void infoLog(String tag, String message) {
        NBSLogger.info(tag, message);
    }

    /** An error the app caught: kept with the crash reports. */
    public static void reportError(String message, Throwable throwable, Map<String, Object> extras) {
        try {
            CrashReporter.getInstance().reportError(message, throwable, extras);
        } catch (Throwable e) {
            logger.warn("error not reported: " + e);
        }
    }
}
