package org.bouncycastle.pqc.math.linearalgebra;

/**
 * Bouncy Castle's ByteUtils under its older package name; the served Bouncy Castle keeps it in
 * org.bouncycastle.pqc.legacy.math.linearalgebra.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static byte[] fromHexString(String s) {
        return org.bouncycastle.pqc.legacy.math.linearalgebra.ByteUtils.fromHexString(s);
    }

    public static String toHexString(byte[] input) {
        return org.bouncycastle.pqc.legacy.math.linearalgebra.ByteUtils.toHexString(input);
    }
}
