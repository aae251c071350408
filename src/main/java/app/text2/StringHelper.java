package app.text2;

import app.crypto.xor.XorCipher;

import encoding.StringDecoder;

public final class StringHelper {
    public static final XorCipher codec = new XorCipher();

    // Decodes both arguments and lets the cipher turn them into a string.
    public static String combine(String a, String b) {
        return codec.decodeToString(StringDecoder.decode(a, 0), StringDecoder.decode(b, 0));
    }
}
