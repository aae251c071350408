package com.networkbench.agent.impl.transport;

/**
 * The fixed head of a packet sent to the collector: the flag byte, the length of the content
 * (4 bytes), of the data header (2 bytes) and of the collector code (1 byte), big-endian.
 */
public class PacketHeader {
    private final PacketFlags flags;
    private final int contentLength;
    private final int dataHeaderLength;
    private final int collectorCodeLength;

    public PacketHeader(byte encrypt, byte compress, byte reserved, int contentLength, int dataHeaderLength,
                        int collectorCodeLength) {
        this.flags = new PacketFlags(encrypt, compress, reserved);
        this.contentLength = contentLength;
        this.dataHeaderLength = dataHeaderLength;
        this.collectorCodeLength = collectorCodeLength;
    }

    public byte[] toBytes() {
        return new byte[]{
                flags.toByte(),
                (byte) (contentLength >> 24), (byte) (contentLength >> 16), (byte) (contentLength >> 8), (byte) contentLength,
                (byte) (dataHeaderLength >> 8), (byte) dataHeaderLength,
                (byte) collectorCodeLength
        };
    }
}
