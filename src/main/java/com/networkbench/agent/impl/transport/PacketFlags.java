package com.networkbench.agent.impl.transport;

/**
 * The flag byte at the head of a collector packet: bit 0 encrypted, bit 1 compressed, the other
 * bits a reserved value.
 */
public class PacketFlags {
    private final int encryptFlag;
    private final int compressFlag;
    private final int reserved;

    public PacketFlags(int encryptFlag, int compressFlag, int reserved) {
        this.encryptFlag = encryptFlag & 1;
        this.compressFlag = compressFlag & 1;
        this.reserved = reserved & 0x3f;
    }

    public static PacketFlags fromByte(byte b) {
        return new PacketFlags(b & 1, (b >> 1) & 1, (b >> 2) & 0x3f);
    }

    public byte toByte() {
        return (byte) (encryptFlag | (compressFlag << 1) | (reserved << 2));
    }

    public int getEncryptFlag() {
        return encryptFlag;
    }

    public int getCompressFlag() {
        return compressFlag;
    }
}
