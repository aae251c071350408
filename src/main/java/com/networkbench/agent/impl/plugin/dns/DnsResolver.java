/*
 * Performs one DNS query over UDP against a fixed server. resolve draws a random 16-bit
 * transaction id and has DnsPacket build the query. sendQuery sends it and waits for a single
 * reply, and the reply, the id and the name go back to DnsPacket for parsing into records. Socket
 * errors and timeouts propagate as IOException.
 */
package com.networkbench.agent.impl.plugin.dns;

import app.text2.StringHelper;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.security.SecureRandom;

/**
 * A simple DNS client.
 */
public final class DnsResolver {

    /**
     * Static and so shared by every resolver instance, which is why resolve locks on it.
     */
    private static final SecureRandom random = new SecureRandom();

    public final InetAddress server;

    public DnsResolver(InetAddress server) {
        this.server = server;
    }

    public DnsRecord[] resolve(String name) throws IOException {
        int transactionId;
        synchronized (random) {
            // Masking keeps the low 16 bits, the size of a DNS id: nextInt() of -1 gives 0xffff
            // (65535), and 0x12345 gives 0x2345.
            transactionId = random.nextInt() & 0xffff;
        }
        byte[] query = DnsPacket.buildQuery(name, transactionId);
        byte[] response = sendQuery(query);
        if (response == null) {
            throw new DnsLookupException(name, StringHelper.combine("", ""));
        }
        return DnsPacket.parseResponse(response, transactionId, name);
    }

    private byte[] sendQuery(byte[] query) throws IOException {
        DatagramSocket socket = null;
        try {
            // A fresh socket per query, so concurrent resolves on one instance never share a port
            // or see each other's replies.
            socket = new DatagramSocket();
            // Port 53 is the standard DNS port.
            DatagramPacket request = new DatagramPacket(query, query.length, server, 53);
            // receive waits at most 3000 ms, then throws SocketTimeoutException, an IOException;
            // the finally block still closes the socket.
            socket.setSoTimeout(3000);
            socket.send(request);
            // A 1500-byte buffer fits one typical Ethernet-sized datagram; receive discards any
            // bytes beyond it.
            DatagramPacket response = new DatagramPacket(new byte[1500], 1500);
            socket.receive(response);
            return response.getData();
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }
}
