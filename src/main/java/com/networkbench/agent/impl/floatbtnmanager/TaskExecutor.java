package com.networkbench.agent.impl.floatbtnmanager;

import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The agent's background worker for probes and reports. Its tasks check the state flags between
 * steps and stop when it is stopped.
 */
public class TaskExecutor {
    private static final AgentLogger logger = LoggerFactory.getLogger();
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private ExecutorService executor;
    private static volatile boolean stopped;

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public synchronized void execute(Runnable task) {
        if (task == null) {
            return;
        }
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "NBSTaskExecutor");
                    t.setDaemon(true);
                    return t;
                }
            });
        }
        stopped = false;
        try {
            executor.execute(task);
        } catch (Throwable e) {
            logger.warn("task not run: " + e);
        }
    }

    /** Stops the worker; running tasks see isStopped() and end. */
    public synchronized void stop() {
        stopped = true;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public static boolean isStopped() {
        return stopped;
    }

    public static boolean isShutdown() {
        return stopped;
    }

    public static boolean isInterrupted() {
        return stopped || Thread.currentThread().isInterrupted();
    }

    public static boolean isSuspended() {
        return stopped;
    }

    public static boolean isActive() {
        return !stopped;
    }

    public static boolean isEnabled() {
        return !stopped;
    }
}
