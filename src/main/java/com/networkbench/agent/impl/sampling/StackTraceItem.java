package com.networkbench.agent.impl.sampling;

/**
 * One sample of a thread's stack and when it was taken.
 */
public class StackTraceItem {
    private final long timestamp;
    private final StackTraceElement[] stackTrace;

    public StackTraceItem(StackTraceElement[] stackTrace) {
        this(System.currentTimeMillis(), stackTrace);
    }

    public StackTraceItem(long timestamp, StackTraceElement[] stackTrace) {
        this.timestamp = timestamp;
        this.stackTrace = stackTrace == null ? new StackTraceElement[0] : stackTrace;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public StackTraceElement[] getStackTrace() {
        return stackTrace;
    }
}
