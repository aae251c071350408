package com.networkbench.agent.impl.socket;

/**
 * Timings seen on one connection: time to its first response packet and to the rest of it.
 */
public class DnsRecord {
    private int firstPackageTime;
    private int remainPkTime;

    public DnsRecord(int firstPackageTime, int remainPkTime) {
        this.firstPackageTime = firstPackageTime;
        this.remainPkTime = remainPkTime;
    }

    public int getFirstPackageTime() {
        return firstPackageTime;
    }

    public int getRemainPkTime() {
        return remainPkTime;
    }
}
