package com.networkbench.agent.impl.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs one task again and again at a fixed interval on its own thread, and single tasks at once.
 */
public class Scheduler {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;

    /** Runs the task every {@code intervalSeconds}, first after {@code delaySeconds}. */
    public synchronized void schedule(Runnable task, int intervalSeconds, int delaySeconds) {
        stop();
        future = executor.scheduleAtFixedRate(task, delaySeconds, Math.max(1, intervalSeconds), TimeUnit.SECONDS);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public synchronized boolean isRunning() {
        return future != null && !future.isCancelled() && !future.isDone();
    }

    public synchronized void stop() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
    }
}
