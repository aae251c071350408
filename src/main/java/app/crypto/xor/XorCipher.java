/*
 * XORs a byte array in place with a key that repeats when shorter than the data, and can decode
 * the XOR result as UTF-8 text.
 */
package app.crypto.xor;

import java.nio.charset.StandardCharsets;

public final class XorCipher {

    public static byte[] xor(byte[] data, byte[] key) {
        int dataLen = data.length;
        int keyLen = key.length;
        int iData = 0;
        int iKey = 0;
        while (iData < dataLen) {
            // Restarts the key, e.g. key length 3 uses indices 0, 1, 2, 0.
            if (iKey >= keyLen) {
                iKey = 0;
            }
            data[iData] ^= key[iKey];
            iData++;
            iKey++;
        }
        return data;
    }

    public String decodeToString(byte[] encrypted, byte[] key) {
        return new String(xor(encrypted, key), StandardCharsets.UTF_8);
    }
}
