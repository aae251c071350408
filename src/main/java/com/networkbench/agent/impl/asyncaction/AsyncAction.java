package com.networkbench.agent.impl.asyncaction;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * The trace of one user action: its root unit and the page record it belongs to.
 */
public class AsyncAction extends TimedAction {
    private final NBSTraceUnit traceUnit;
    private final String uuid;

    public AsyncAction(NBSTraceUnit traceUnit, String uuid) {
        this.traceUnit = traceUnit;
        this.uuid = uuid;
        if (traceUnit != null && traceUnit.entryTimestamp > 0) {
            setStartTime(traceUnit.entryTimestamp);
        }
    }

    public NBSTraceUnit getTraceUnit() {
        return traceUnit;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return traceUnit == null ? null : traceUnit.metricName;
    }

    @Override
    public void setEndTime(long endTime) {
        super.setEndTime(endTime);
        if (traceUnit != null) {
            traceUnit.exitTimestamp = endTime;
        }
    }
}
