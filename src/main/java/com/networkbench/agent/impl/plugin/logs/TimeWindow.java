/*
 * Bundles a start time, end time and count, all fixed once by the constructor.
 */
package com.networkbench.agent.impl.plugin.logs;

import app.text2.StringHelper;

public class TimeWindow {
    private static final String TAG = StringHelper.combine("", "");
    private long startTime;
    private long endTime;
    private int count;

    public TimeWindow(long start, long end, int count) {
        this.startTime = start;
        this.endTime = end;
        this.count = count;
    }
}
