package com.networkbench.agent.impl.plugin.dns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * DNS messages on the wire (RFC 1035): an A query for a name, and the A and CNAME answers of a
 * response.
 */
final class DnsPacket {
    private DnsPacket() {
    }

    static byte[] buildQuery(String name, int transactionId) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(512);
        out.write((transactionId >> 8) & 0xff);
        out.write(transactionId & 0xff);
        out.write(0x01); // recursion desired
        out.write(0x00);
        out.write(0x00);
        out.write(0x01); // one question
        for (int i = 0; i < 6; i++) {
            out.write(0x00); // no answers, authorities, additionals
        }
        for (String label : name.split("\\.")) {
            byte[] bytes = label.getBytes("US-ASCII");
            if (bytes.length == 0) {
                continue;
            }
            if (bytes.length > 63) {
                throw new DnsLookupException(name, "label too long");
            }
            out.write(bytes.length);
            out.write(bytes);
        }
        out.write(0x00);
        out.write(0x00);
        out.write(DnsRecord.TYPE_A);
        out.write(0x00);
        out.write(0x01); // class IN
        return out.toByteArray();
    }

    static DnsRecord[] parseResponse(byte[] data, int transactionId, String name) throws IOException {
        if (data == null || data.length < 12) {
            throw new DnsLookupException(name, "short response");
        }
        int id = ((data[0] & 0xff) << 8) | (data[1] & 0xff);
        if (id != transactionId) {
            throw new DnsLookupException(name, "response id mismatch");
        }
        if ((data[2] & 0x80) == 0) {
            throw new DnsLookupException(name, "not a response");
        }
        int rcode = data[3] & 0x0f;
        if (rcode != 0) {
            throw new DnsLookupException(name, "rcode " + rcode);
        }
        int questions = u16(data, 4);
        int answers = u16(data, 6);
        int pos = 12;
        for (int i = 0; i < questions; i++) {
            pos = skipName(data, pos) + 4;
        }
        long now = System.currentTimeMillis();
        List<DnsRecord> records = new ArrayList<>();
        for (int i = 0; i < answers; i++) {
            pos = skipName(data, pos);
            int type = u16(data, pos);
            int ttl = (int) (((long) u16(data, pos + 4) << 16) | u16(data, pos + 6));
            int length = u16(data, pos + 8);
            int rdata = pos + 10;
            if (type == DnsRecord.TYPE_A && length == 4) {
                byte[] ip = new byte[4];
                System.arraycopy(data, rdata, ip, 0, 4);
                records.add(new DnsRecord(InetAddress.getByAddress(ip).getHostAddress(), type, ttl, now + ttl * 1000L));
            } else if (type == DnsRecord.TYPE_CNAME) {
                records.add(new DnsRecord(readName(data, rdata), type, ttl, now + ttl * 1000L));
            }
            pos = rdata + length;
        }
        return records.toArray(new DnsRecord[0]);
    }

    private static int u16(byte[] data, int pos) throws DnsLookupException {
        if (pos + 1 >= data.length) {
            throw new DnsLookupException("", "truncated response");
        }
        return ((data[pos] & 0xff) << 8) | (data[pos + 1] & 0xff);
    }

    private static int skipName(byte[] data, int pos) throws DnsLookupException {
        while (pos < data.length) {
            int len = data[pos] & 0xff;
            if (len == 0) {
                return pos + 1;
            }
            if ((len & 0xc0) == 0xc0) {
                return pos + 2;
            }
            pos += len + 1;
        }
        throw new DnsLookupException("", "truncated name");
    }

    private static String readName(byte[] data, int pos) throws DnsLookupException {
        StringBuilder sb = new StringBuilder();
        int jumps = 0;
        while (pos < data.length) {
            int len = data[pos] & 0xff;
            if (len == 0) {
                break;
            }
            if ((len & 0xc0) == 0xc0) {
                if (++jumps > 16) {
                    throw new DnsLookupException("", "name loop");
                }
                pos = ((len & 0x3f) << 8) | (data[pos + 1] & 0xff);
                continue;
            }
            if (sb.length() > 0) {
                sb.append('.');
            }
            sb.append(new String(data, pos + 1, len));
            pos += len + 1;
        }
        return sb.toString();
    }
}
