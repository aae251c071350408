package com.networkbench.agent.impl.instrumentation;

import android.os.Looper;

import com.networkbench.agent.impl.data.type.UnitType;

/**
 * One timed segment of a trace (a page load, an action, a call made during it).
 */
public class NBSTraceUnit extends NBSUnit {
    public UnitType unitType = UnitType.METHOD;
    public boolean shouldPushPop;
    public int callType;
    public int segmentType;
    public int nodeType;
    public long threadId;
    public String threadName;

    public NBSTraceUnit() {
        this(System.currentTimeMillis());
    }

    public NBSTraceUnit(long entryTimestamp) {
        super(entryTimestamp);
        Thread current = Thread.currentThread();
        this.threadId = current.getId();
        this.threadName = current.getName();
    }

    /** Marks the unit as run on the UI thread. */
    public void setUnitThreadWithUIThread() {
        Thread main = Looper.getMainLooper().getThread();
        this.threadId = main.getId();
        this.threadName = main.getName();
    }
}
