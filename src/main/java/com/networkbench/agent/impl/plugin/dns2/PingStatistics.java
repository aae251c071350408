package com.networkbench.agent.impl.plugin.dns2;

/**
 * Statistics of ping times.
 */
public class PingStatistics {
    /** Standard deviation of the times. */
    public double deviation(double[] values) {
        if (values == null || values.length == 0) {
            return 0;
        }
        double sum = 0;
        for (double v : values) {
            sum += v;
        }
        double mean = sum / values.length;
        double sq = 0;
        for (double v : values) {
            sq += (v - mean) * (v - mean);
        }
        return Math.sqrt(sq / values.length);
    }
}
