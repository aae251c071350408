/*
 * Scheduler backed by its own HandlerThread and a DelayedTaskHandler whose delay is
 * AgentUtils.getAnrThreshold(). schedule replaces any pending task with one for the given
 * timestamp, flush cancels it, and stop quits the thread and turns later schedule calls into
 * no-ops; flush still works after stop.
 */
package com.networkbench.agent.impl.anr;

import android.os.HandlerThread;

import app.text2.StringHelper;
import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;
import com.networkbench.agent.impl.util.AgentUtils;

public class WorkerThreadScheduler implements Scheduler {
    private HandlerThread thread;

    //任务的调度
    private DelayedTaskHandler delayedHandler;
    //是否已退出了？
    private boolean stopped = false;
    private static AgentLogger logger = LoggerFactory.getLogger();

    public WorkerThreadScheduler() {
        this.delayedHandler = new DelayedTaskHandler(getThread(), AgentUtils.getAnrThreshold());
    }

    public HandlerThread getThread() {
        // The lock is the class object, so thread creation is serialised across instances, yet
        // each instance keeps its own lazily started thread.
        synchronized (WorkerThreadScheduler.class) {
            if (thread == null) {
                thread = new HandlerThread(StringHelper.combine("", ""));
                thread.start();
            }

            return thread;
        }
    }

    @Override
    public void stop() {
        if (thread != null && thread.isAlive()) {
            thread.quit();
        }
        stopped = true;
    }

    @Override
    public void schedule(long timestamp) {
        // After stop the thread has quit, so scheduling returns at once.
        if (stopped) {
            return;
        }

        delayedHandler.cancelTasks();
        delayedHandler.postTask(timestamp);
    }

    @Override
    public void flush() {
        delayedHandler.cancelTasks();

    }
}
