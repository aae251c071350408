package com.networkbench.agent.impl;

import com.networkbench.agent.impl.plugin.logs.LoganManager;

/**
 * The agent's log track: the app's log lines written through Logan, and the upload of a time
 * range of them when the collector asks.
 */
public class NBSLogger {
    private static volatile LogTraceWrapper wrapper;

    /** Uploads the logged days of a time range. */
    public static class LogTraceWrapper {
        private final LoganManager logan;

        public LogTraceWrapper(LoganManager logan) {
            this.logan = logan;
        }

        public LoganManager getLogan() {
            return logan;
        }

        public void uploadLogs(long startTime, long endTime, String sessionId) {
            logan.flush();
            logan.sendLogsInRange(startTime, endTime, NBSAgent.getApplicationInformation().getAppVersion());
        }
    }

    public static void setLoganManager(LoganManager logan) {
        wrapper = logan == null ? null : new LogTraceWrapper(logan);
    }

    public static LogTraceWrapper getLogTraceWrapper() {
        return wrapper;
    }

    public static void info(String tag, String message) {
        LogTraceWrapper w = wrapper;
        if (w != null) {
            w.getLogan().logInfo(tag, message, 0);
        }
    }
}
