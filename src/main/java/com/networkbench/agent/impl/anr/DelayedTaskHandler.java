/*
 * Runs a one-shot delayed check on a given HandlerThread. postTask clears anything pending and
 * posts a DelayedTask after delayMillis, and cancelTasks drops it if the watched work ends first.
 * When the task does run, it wraps an AnrReport carrying the original timestamp in a ReportTask
 * and submits it to TaskExecutor, unless the agent is disabled. Example: with delayMillis 5000,
 * postTask(1000) fires at about 6000 unless cancelTasks runs before then.
 */
package com.networkbench.agent.impl.anr;

import android.os.Handler;
import android.os.HandlerThread;

import app.text2.StringHelper;
import com.networkbench.agent.impl.data.type.AgentStatus;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.floatbtnmanager.TaskExecutor;
import com.networkbench.agent.impl.util.AgentException;

public class DelayedTaskHandler {
    private static final int TASK_INTERVAL = 5;
    private final Handler handler;
    private final long delayMillis;
    private static AgentLogger logger = LoggerFactory.getLogger();

    public DelayedTaskHandler(HandlerThread handlerThread, long delayMillis) {
        this.handler = new Handler(handlerThread.getLooper());
        this.delayMillis = delayMillis;
    }

    public void postTask(long timestamp) {
        try {
            if (handler != null) {
                // Clearing first keeps at most one task pending, so a new timestamp replaces the
                // old one.
                cancelTasks();

                Thread targetThread = (handler.getLooper()).getThread();

                // If the looper thread is missing or interrupted, nothing is posted, and the
                // earlier cancel still leaves the queue empty.
                if (null != targetThread
                        && !targetThread.isInterrupted()) {

                    DelayedTask task = new DelayedTask(timestamp);
                    handler.postDelayed(task, delayMillis);
                }
            }

        } catch (Throwable e) {
            AgentLog.e(StringHelper.combine("", "") + e.getMessage());
        }
    }

    public void cancelTasks() {
        if (handler != null) {
            // A null token removes every callback and message on this handler, including ones not
            // posted by postTask.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public class DelayedTask implements Runnable {
        private long timestamp;

        public DelayedTask(long timestamp) {
            this.timestamp = timestamp;
        }

        @Override
        public void run() {
            try {
                // Skips reporting when the current status code equals DISABLED; exceptions from
                // building or submitting the report are only logged.
                if (AgentStatus.current.getCode() != AgentStatus.State.DISABLED.getCode())
                    TaskExecutor.getInstance().execute(new ReportTask(new AnrReport(timestamp)));

            } catch (AgentException e) {
                logger.debug(StringHelper.combine("", "") + e.getMessage());
            } catch (Throwable throwable) {
                logger.debug(StringHelper.combine("", ""), throwable);
            }

        }
    }

    public static AgentLogger getLogger() {
        return logger;
    }

    private long getTaskDelay() {
        return delayMillis / TASK_INTERVAL;
    }
}
