package com.networkbench.agent.impl.anr;

/**
 * Schedules the delayed ANR check when the main thread starts a message.
 */
public interface Scheduler {
    void schedule(long timestamp);

    void flush();

    void stop();
}
