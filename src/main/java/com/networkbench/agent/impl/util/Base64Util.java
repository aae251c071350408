package com.networkbench.agent.impl.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 of the agent's stored data (keys and values of its caches are kept encoded).
 */
public class Base64Util {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return encode(text.getBytes(UTF8));
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** The text the Base64 stands for; empty when it is not Base64. */
    public static String decode(String encoded) {
        if (encoded == null) {
            return "";
        }
        try {
            return new String(Base64.decode(encoded, Base64.NO_WRAP), UTF8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
