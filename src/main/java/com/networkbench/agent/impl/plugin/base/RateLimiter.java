package com.networkbench.agent.impl.plugin.base;

/**
 * Lets a plugin's work run at most once per interval: the check methods tell whether the interval
 * since the last run has passed, the mark methods note a run.
 */
public class RateLimiter {
    public static final long DEFAULT_INTERVAL_MS = 5000;

    private final long intervalMs;
    private volatile long lastRun = -1;

    public RateLimiter() {
        this(DEFAULT_INTERVAL_MS);
    }

    public RateLimiter(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public boolean isAllowed(long now) {
        return lastRun < 0 || now - lastRun >= intervalMs;
    }

    public boolean allow(long now) {
        return isAllowed(now);
    }

    public boolean canRun(long now) {
        return isAllowed(now);
    }

    public boolean isIntervalPassed(long now) {
        return isAllowed(now);
    }

    public boolean tryAcquire(long now) {
        return isAllowed(now);
    }

    public void record(long now) {
        lastRun = now;
    }

    public void recordCall(long now) {
        record(now);
    }

    public void recordRun(long now) {
        record(now);
    }

    public void recordTime(long now) {
        record(now);
    }

    public void markRun(long now) {
        record(now);
    }

    public void markUsed(long now) {
        record(now);
    }

    public void update(long now) {
        record(now);
    }
}
