package com.networkbench.agent.impl.plugin.ping.net;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Pings a host by timing TCP connections to its port (or the system's reachability check when no
 * port is given), {@code count} times; the callback gets the result before the call returns.
 */
public class PingClient {
    public interface PingCallback {
        void onResult(PingResult result);
    }

    public static class PingResult {
        public String ip = "";
        public int sentCount;
        public int receivedCount;
        public double avgLatency;
        public String error = "";

        @Override
        public String toString() {
            return "PingResult{ip=" + ip + ", sent=" + sentCount + ", received=" + receivedCount
                    + ", avg=" + avgLatency + ", error=" + error + "}";
        }
    }

    public static void ping(String host, int port, int count, PingOptions options, PingCallback callback) {
        PingOptions o = options == null ? new PingOptions() : options;
        PingResult result = new PingResult();
        long total = 0;
        try {
            InetAddress address = InetAddress.getByName(host);
            result.ip = address.getHostAddress();
            for (int i = 0; i < Math.max(1, count); i++) {
                result.sentCount++;
                long start = System.nanoTime();
                boolean answered;
                if (port > 0) {
                    Socket socket = new Socket();
                    try {
                        socket.connect(new InetSocketAddress(address, port), o.timeoutMs);
                        answered = true;
                    } catch (Exception e) {
                        answered = false;
                        result.error = e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage();
                    } finally {
                        socket.close();
                    }
                } else {
                    answered = address.isReachable(o.timeoutMs);
                }
                if (answered) {
                    result.receivedCount++;
                    total += (System.nanoTime() - start) / 1000L;
                }
            }
            if (result.receivedCount > 0) {
                result.avgLatency = total / 1000.0 / result.receivedCount;
            }
        } catch (Exception e) {
            result.error = e.getMessage() == null ? e.getClass().getSimpleName() : e.getMessage();
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
