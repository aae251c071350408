package com.networkbench.agent.impl.socket;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the instrumented sockets and DNS saw per host: resolved IPs, DNS and TLS times, and the
 * packet timings of connections, read back when a transaction's timings are filled in.
 */
public class DnsCache {
    /** host -> IP, as resolved by the OkHttp clients' DNS. */
    public static final Map<String, String> cache = new ConcurrentHashMap<>();
    /** host -> IP, as seen by the connections. */
    public static final Map<String, String> ipByHost = cache;

    private static final Map<String, Integer> dnsTimes = new ConcurrentHashMap<>();
    private static final Map<String, Integer> sslTimes = new ConcurrentHashMap<>();
    private static final DnsCache INSTANCE = new DnsCache();

    private final Map<String, DnsRecord> records = new ConcurrentHashMap<>();

    public static DnsCache getInstance() {
        return INSTANCE;
    }

    public static void putThreadDnsTime(String host, int millis) {
        dnsTimes.put(host, millis);
    }

    public static int getThreadDnsTime(String host) {
        Integer t = host == null ? null : dnsTimes.get(host);
        return t == null ? 0 : t;
    }

    public static void putSslHandshakeTime(String host, int millis) {
        sslTimes.put(host, millis);
    }

    public static int getSslHandshakeTime(String host) {
        Integer t = host == null ? null : sslTimes.get(host);
        return t == null ? -1 : t;
    }

    public void putDnsRecord(String address, DnsRecord record) {
        records.put(address, record);
    }

    public DnsRecord getDnsRecord(String address) {
        return address == null ? null : records.get(address);
    }

    public int getFirstPackageTime(String host) {
        DnsRecord r = getDnsRecord(host);
        return r == null ? 0 : r.getFirstPackageTime();
    }

    public int getRemainPkTime(String host) {
        DnsRecord r = getDnsRecord(host);
        return r == null ? 0 : r.getRemainPkTime();
    }
}
