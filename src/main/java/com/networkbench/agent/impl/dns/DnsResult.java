/*
 * Holds one host's DNS outcome: whether it resolved, whether it was flagged as hijacked, and the
 * IP. Two instances compare by value over all four fields.
 */
package com.networkbench.agent.impl.dns;

import java.util.Objects;

public final class DnsResult {

    private String host;
    private boolean resolved;
    private boolean hijacked;
    private String ip;

    public DnsResult(String host) {
        this.resolved = false;
        this.hijacked = false;
        this.host = host;
        this.ip = "";
    }

    public String getHost() {
        return this.host;
    }

    public boolean isResolved() {
        return this.resolved;
    }

    /**
     * Equal only when host is non-null and all four fields match, so a result with a null host is
     * never equal to anything, itself included. ip is compared through this.ip.equals, so this
     * result's ip must be non-null; it starts as an empty string.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DnsResult)) {
            return false;
        }
        DnsResult resultFromCache = (DnsResult) object;

        return this.host != null && this.host.equals(resultFromCache.getHost())
                && this.resolved == resultFromCache.isResolved()
                && this.hijacked == resultFromCache.isHijacked()
                && this.ip.equals(resultFromCache.getIp());

    }

    /**
     * Lists host, ip, hijacked and resolved, in that order, each after its own label.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(f9.a_2.a("", "")).append(this.host)
                .append(f9.a_2.a("", "")).append(this.ip)
                .append(f9.a_2.a("", "")).append(this.hijacked)
                .append(f9.a_2.a("", "")).append(this.resolved);
        return sb.toString();
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setHijacked(boolean hijacked) {
        this.hijacked = hijacked;
    }

    public boolean isHijacked() {
        return hijacked;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Hashes the same four fields that equals compares, so equal results hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(host, resolved, hijacked, ip);
    }
}
