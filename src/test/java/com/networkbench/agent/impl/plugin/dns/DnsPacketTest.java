package com.networkbench.agent.impl.plugin.dns;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * The DNS probe's messages: a query as the wire wants it, the A and CNAME answers of a response,
 * and a response to another query refused.
 */
public class DnsPacketTest {
    @Test
    public void answersOfTheQueryAreRead() throws IOException {
        byte[] query = DnsPacket.buildQuery("quotes.example", 0x1234);
        assertEquals(0x12, query[0] & 0xff);
        assertEquals(1, query[5]);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(query, 0, query.length);
        out.write(new byte[]{(byte) 0xc0, 0x0c, 0, 5, 0, 1, 0, 0, 0, 60, 0, 6, 3, 'c', 'd', 'n', (byte) 0xc0, 0x13});
        out.write(new byte[]{(byte) 0xc0, 0x0c, 0, 1, 0, 1, 0, 0, 0, 30, 0, 4, 10, 0, 0, 7});
        byte[] response = out.toByteArray();
        response[2] = (byte) 0x81;
        response[3] = (byte) 0x80;
        response[7] = 2;

        DnsRecord[] records = DnsPacket.parseResponse(response, 0x1234, "quotes.example");
        assertEquals(2, records.length);
        assertEquals(DnsRecord.TYPE_CNAME, records[0].type);
        assertEquals("cdn.example", records[0].name);
        assertEquals(DnsRecord.TYPE_A, records[1].type);
        assertEquals("10.0.0.7", records[1].name);
        assertEquals(30, records[1].ttl);

        try {
            DnsPacket.parseResponse(response, 0x4321, "quotes.example");
            fail("a response to another query was taken");
        } catch (DnsLookupException expected) {
        }
    }
}
