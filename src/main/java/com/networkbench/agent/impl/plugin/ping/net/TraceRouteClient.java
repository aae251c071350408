package com.networkbench.agent.impl.plugin.ping.net;

import com.networkbench.agent.impl.plugin.dns.DnsRecord;
import com.networkbench.agent.impl.plugin.dns.DnsResolver;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the records a host name resolves to (A, and CNAME when a DNS server is asked directly),
 * how long it took and when; the callback gets the result before the call returns.
 */
public class TraceRouteClient {
    public interface TraceCallback {
        void onResult(TraceResult result);
    }

    public static class TraceResult {
        public DnsRecord[] records;
        public String message = "";
        public long timestamp;
        public long elapsedTime;

        @Override
        public String toString() {
            return "TraceResult{records=" + (records == null ? 0 : records.length) + ", message=" + message
                    + ", elapsed=" + elapsedTime + "}";
        }
    }

    public static void trace(String host, PingOptions options, TraceCallback callback) {
        TraceResult result = lookup(host, options == null ? new PingOptions() : options);
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public static void query(String host, PingOptions options, TraceCallback callback) {
        trace(host, options, callback);
    }

    public static void resolve(String host, PingOptions options, TraceCallback callback) {
        trace(host, options, callback);
    }

    static TraceResult lookup(String host, PingOptions options) {
        TraceResult result = new TraceResult();
        result.timestamp = System.currentTimeMillis();
        long start = System.nanoTime();
        try {
            if (options.dnsServer != null && options.dnsServer.length() > 0) {
                result.records = new DnsResolver(InetAddress.getByName(options.dnsServer)).resolve(host);
            } else {
                InetAddress[] addresses = InetAddress.getAllByName(host);
                List<DnsRecord> records = new ArrayList<>();
                for (InetAddress address : addresses) {
                    records.add(new DnsRecord(address.getHostAddress(), DnsRecord.TYPE_A, 0, result.timestamp));
                }
                result.records = records.toArray(new DnsRecord[0]);
            }
        } catch (Exception e) {
            result.message = e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage();
        }
        result.elapsedTime = (System.nanoTime() - start) / 1000000L;
        return result;
    }
}
