package com.networkbench.agent.impl.asyncaction;

/**
 * A traced action with a start and, once finished, an end time.
 */
public abstract class TimedAction {
    private long startTime;
    private long endTime;

    public TimedAction() {
        this.startTime = System.currentTimeMillis();
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isFinished() {
        return endTime > 0;
    }
}
