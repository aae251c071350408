/*
 * A plugin harvestable that, when marked ready, starts a background upload of logs for one time
 * window and session. The constructor reads start, end, a mode and the config key from the task
 * config, and the mode check decides whether sending is enabled. The normal harvest path never
 * sends: shouldSend is false and asJsonObject is empty. SendTask does the upload through
 * NBSLogger's log-trace wrapper and always reports completion to the plugin group with the config
 * key.
 */
package com.networkbench.agent.impl.plugin.logs;

import app.text2.StringHelper;

import com.networkbench.agent.impl.NBSLogger;
import com.networkbench.agent.impl.data.c.TaskEntry;
import com.networkbench.agent.impl.floatbtnmanager.TaskExecutor;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.plugin.PluginHarvestable;
import com.networkbench.agent.impl.plugin.base.PluginGroup;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentLog;
import com.networkbench.agent.impl.util.ElapsedTimeUtil;
import com.networkbench.agent.impl.util.StringUtils;
import com.networkbench.agent.impl.util.TaskRunner;
import com.networkbench.com.google.gson.JsonObject;

import java.util.Map;

import org.json.JSONObject;

public class LogTraceHarvestable extends PluginHarvestable {
    private static final String TAG = StringHelper.combine("", "");
    private long startTime;
    private long endTime;
    private boolean sendEnabled = false;
    private JSONObject payload = new JSONObject();
    private String sessionId = "";

    /**
     * parseParams reads this.config, so it must run after the super constructor call.
     */
    public LogTraceHarvestable(PluginGroup pluginGroup, TaskEntry taskEntry) {
        super(HarvestableType.OBJECT, pluginGroup, taskEntry);
        this.parseParams(pluginGroup.getAttributes());
    }

    /**
     * These static accessors expose private state to SendTask.
     */
    public static boolean isEnabled(LogTraceHarvestable harvestable) {
        return harvestable.sendEnabled;
    }

    public static long getStartTime(LogTraceHarvestable harvestable) {
        return harvestable.startTime;
    }

    public static long getEndTime(LogTraceHarvestable harvestable) {
        return harvestable.endTime;
    }

    public static String getSessionId(LogTraceHarvestable harvestable) {
        return harvestable.sessionId;
    }

    public static PluginGroup getHarvestInfo(LogTraceHarvestable harvestable) {
        return harvestable.pluginInfo;
    }

    public static AgentLogger getLogger() {
        return log;
    }

    @Override
    public void parseParams(Map<String, Object> map) {
        try {
            this.payload = this.config.payload;
            AgentLog.log(TAG, StringHelper.combine("", "") + this.payload + StringHelper.combine("", "") + this.config.key);
            this.startTime = this.payload.getLong(StringHelper.combine("", ""));
            this.endTime = this.payload.getLong(StringHelper.combine("", ""));
            int tmode = this.payload.getInt(StringHelper.combine("", ""));
            // sessionId must be set before checkSendAllowed, which rejects an empty key.
            this.sessionId = this.config.key;
            this.sendEnabled = this.checkSendAllowed(tmode);
        } catch (Throwable e) {
            this.dataReady = false;
            AgentLog.log(TAG, StringHelper.combine("", ""), e);
        }

    }

    // Modes 0 and 2 send when the check holds, modes 1 and 2 when it does not
    private boolean checkSendAllowed(int tmode) {
        // For a non-empty session, mode 2 always passes, since one of the two branches holds
        // whatever the elapsed check returns. Mode 0 with the check false gives false, and any
        // other mode value gives false.
        if (StringUtils.isEmpty(this.sessionId)) {
            AgentLog.e(TAG, StringHelper.combine("", ""));
            return false;
        } else {
            boolean reportWeixinLaunchEvent = ElapsedTimeUtil.isElapsed(AgentConfig.getInstance().getTimestamp());
            if ((tmode == 0 || tmode == 2) && reportWeixinLaunchEvent) {
                return true;
            } else {
                return (tmode == 1 || tmode == 2) && !reportWeixinLaunchEvent;
            }
        }
    }

    @Override
    public void markReady() {
        try {
            // The upload runs asynchronously. If submit itself throws, the error is only logged
            // and onPluginFinished is never called for this key.
            TaskRunner.getInstance().submit(new LogTraceHarvestable.SendTask());
        } catch (Throwable e) {
            AgentLog.log(TAG, StringHelper.combine("", ""), e);
        }

    }

    @Override
    public boolean shouldSend() {
        return false;
    }

    @Override
    public JsonObject asJsonObject() {
        return new JsonObject();
    }

    /**
     * Runs on the TaskRunner. It uploads only when sending is enabled and the wrapper exists;
     * otherwise it just logs before finishing.
     */
    public class SendTask implements Runnable {
        @Override
        public void run() {
            try {
                if (!LogTraceHarvestable.isEnabled(LogTraceHarvestable.this)) {
                    AgentLog.log(StringHelper.combine("", ""), StringHelper.combine("", ""));
                } else {
                    AgentLog.log(StringHelper.combine("", ""), StringHelper.combine("", "") + LogTraceHarvestable.getStartTime(LogTraceHarvestable.this) + StringHelper.combine("", "") + LogTraceHarvestable.getEndTime(LogTraceHarvestable.this) + StringHelper.combine("", "") + LogTraceHarvestable.getSessionId(LogTraceHarvestable.this));
                    // A null wrapper skips the upload, but the finally block still reports
                    // completion.
                    if (NBSLogger.getLogTraceWrapper() == null) {
                        AgentLog.e(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    } else {
                        NBSLogger.getLogTraceWrapper().uploadLogs(LogTraceHarvestable.getStartTime(LogTraceHarvestable.this), LogTraceHarvestable.getEndTime(LogTraceHarvestable.this), LogTraceHarvestable.getSessionId(LogTraceHarvestable.this));
                    }
                }
            } catch (Throwable e) {
                // An interruption clears dataReady; any other failure sets dataReady to true and
                // logs the message.
                if (e instanceof InterruptedException) {
                    LogTraceHarvestable.this.dataReady = false;
                } else {
                    LogTraceHarvestable.this.dataReady = true;
                    LogTraceHarvestable.getLogger().e(StringHelper.combine("", "") + e.getMessage());
                }
            } finally {
                // When TaskExecutor is active, dataReady is forced false regardless of what the
                // catch set.
                if (TaskExecutor.isActive()) {
                    LogTraceHarvestable.this.dataReady = false;
                }

                // Reached on every path through run(), after dataReady has its final value.
                LogTraceHarvestable.getHarvestInfo(LogTraceHarvestable.this).onPluginFinished(LogTraceHarvestable.this.config.key);
            }

        }
    }
}
