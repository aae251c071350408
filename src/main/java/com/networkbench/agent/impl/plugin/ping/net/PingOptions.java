package com.networkbench.agent.impl.plugin.ping.net;

/**
 * How a probe asks: the time it waits for each answer and, when set, the DNS server it asks
 * (else the system's resolver).
 */
public class PingOptions {
    public int timeoutMs = 3000;
    public String dnsServer;
}
