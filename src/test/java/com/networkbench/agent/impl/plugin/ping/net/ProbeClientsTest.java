package com.networkbench.agent.impl.plugin.ping.net;

import com.networkbench.agent.impl.plugin.dns.DnsRecord;

import org.junit.Test;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The probes' DNS and ping clients, against this machine only: a name resolves to its A records,
 * a listening port answers every ping, a closed one none.
 */
public class ProbeClientsTest {
    @Test
    public void localhostResolvesToItsAddress() {
        final TraceRouteClient.TraceResult[] got = new TraceRouteClient.TraceResult[1];
        com.networkbench.agent.impl.plugin.diagnose.dns.TraceRouteClient.resolve("localhost",
                new com.networkbench.agent.impl.plugin.diagnose.dns.PingOptions(), new TraceRouteClient.TraceCallback() {
                    @Override
                    public void onResult(TraceRouteClient.TraceResult result) {
                        got[0] = result;
                    }
                });
        boolean loopback = false;
        for (DnsRecord record : got[0].records) {
            loopback |= record.type == DnsRecord.TYPE_A && (record.name.startsWith("127.") || record.name.equals("0:0:0:0:0:0:0:1"));
        }
        assertTrue(loopback);
        assertTrue(got[0].elapsedTime >= 0);
    }

    @Test
    public void pingCountsAnsweredAndUnansweredTries() throws Exception {
        final PingClient.PingResult[] got = new PingClient.PingResult[1];
        PingClient.PingCallback callback = new PingClient.PingCallback() {
            @Override
            public void onResult(PingClient.PingResult result) {
                got[0] = result;
            }
        };
        int port;
        ServerSocket server = new ServerSocket(0);
        try {
            port = server.getLocalPort();
            PingClient.ping("127.0.0.1", port, 3, new PingOptions(), callback);
        } finally {
            server.close();
        }
        assertEquals("127.0.0.1", got[0].ip);
        assertEquals(3, got[0].sentCount);
        assertEquals(3, got[0].receivedCount);

        PingOptions quick = new PingOptions();
        quick.timeoutMs = 500;
        PingClient.ping("127.0.0.1", port, 2, quick, callback);
        assertEquals(2, got[0].sentCount);
        assertEquals(0, got[0].receivedCount);
        assertFalse(got[0].error.isEmpty());
    }
}
