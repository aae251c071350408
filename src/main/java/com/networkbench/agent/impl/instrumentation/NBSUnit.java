package com.networkbench.agent.impl.instrumentation;

import java.util.UUID;

/**
 * A timed unit of a trace: its name, its start and end, its own id and its parent's.
 */
public class NBSUnit {
    public String metricName;
    public long entryTimestamp;
    public long exitTimestamp;
    public UUID myUUID;
    public UUID parentUUID;

    public NBSUnit() {
        this(System.currentTimeMillis());
    }

    public NBSUnit(long entryTimestamp) {
        this.entryTimestamp = entryTimestamp;
        this.myUUID = UUID.randomUUID();
    }
}
