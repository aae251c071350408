/*
 * Singleton dispatch listener that, once registered with MessageQueueIdleMonitor.addListener, uses
 * a WorkerThreadScheduler to schedule a delayed check with the current time when a main-thread
 * message starts and flushes it when the message ends. A message that outlasts the scheduler's
 * delay therefore lets the check run. isEnabled returns started, which this class sets to true and
 * never changes.
 */
package com.networkbench.agent.impl.anr;

import com.networkbench.agent.impl.log.AgentLogger;
import com.networkbench.agent.impl.log.LoggerFactory;

public class PerformanceMonitor extends MessageQueueIdleMonitor.IdleListener {
    private Scheduler scheduler;

    private boolean started = true;
    private static final AgentLogger logger = LoggerFactory.getLogger();


    @Override
    public void onStart() {
        super.onStart();

        scheduler.schedule(System.currentTimeMillis());
    }

    @Override
    public void onStop() {
        super.onStop();
        scheduler.flush();
    }


    private PerformanceMonitor() {
        this.scheduler = new WorkerThreadScheduler();
    }

    public static PerformanceMonitor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        private SingletonHolder() {
        }

        public static final PerformanceMonitor INSTANCE = new PerformanceMonitor();
    }


    public Scheduler getScheduler() {
        return scheduler;
    }

    @Override
    public boolean isEnabled() {
        return started;
    }
}
