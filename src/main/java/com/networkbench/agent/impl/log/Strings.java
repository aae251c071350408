/*
 * Static string helpers for the logger: null-tolerant emptiness and equality checks for
 * CharSequence, stack trace capture as text, names for Android Log priorities, array-aware
 * conversion to string, and a null check. The private constructor keeps the class from being
 * instantiated.
 */
package com.networkbench.agent.impl.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Arrays;

public class Strings {
    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * The reference check also makes two nulls equal. Two Strings use String.equals; other
     * CharSequence types are compared character by character after their lengths match, so a
     * String and a StringBuilder with the same text are equal.
     */
    public static boolean equals(final CharSequence cs1, final CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        if (cs1.length() != cs2.length()) {
            return false;
        }
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        // Step-wise comparison
        final int length = cs1.length();
        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the stack trace of the given throwable as a string.
     */
    public static String getStackTrace(Throwable e) {

        if (e == null) return "";

        // No trace when an UnknownHostException is in the cause chain
        Throwable cause = e;
        while (cause != null) {
            if (cause instanceof UnknownHostException) {
                return "";
            }
            cause = cause.getCause();
        }

        // The trace, with the causes printStackTrace writes, is captured in memory; the flush
        // makes sure all of it is in result before it is read.
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        printWriter.flush();

        return result.toString();
    }

    /**
     * Maps an android.util.Log priority to a fixed name, with a fallback text for any other value.
     */
    public static String levelName(int level) {
        switch (level) {
            case android.util.Log.VERBOSE:
                return f9.a_2.a("", "");
            case android.util.Log.DEBUG:
                return f9.a_2.a("", "");
            case android.util.Log.INFO:
                return f9.a_2.a("", "");
            case android.util.Log.WARN:
                return f9.a_2.a("", "");
            case android.util.Log.ERROR:
                return f9.a_2.a("", "");
            case android.util.Log.ASSERT:
                return f9.a_2.a("", "");
            default:
                return f9.a_2.a("", "");
        }
    }

    /**
     * Like String.valueOf but prints array contents: primitive arrays through Arrays.toString and
     * object arrays through Arrays.deepToString, which also walks nested arrays; null gives a
     * fixed text.
     */
    public static String valueOf(Object o) {
        if (o == null)
            return f9.a_2.a("", "");

        Class<?> c = o.getClass();
        if (!c.isArray())
            return o.toString();

        if (o instanceof boolean[])
            return Arrays.toString((boolean[])o);

        if (o instanceof byte[])
            return Arrays.toString((byte[])o);

        if (o instanceof char[])
            return Arrays.toString((char[])o);

        if (o instanceof short[])
            return Arrays.toString((short[])o);

        if (o instanceof int[])
            return Arrays.toString((int[])o);

        if (o instanceof long[])
            return Arrays.toString((long[])o);

        if (o instanceof float[])
            return Arrays.toString((float[])o);

        if (o instanceof double[])
            return Arrays.toString((double[])o);

        if (o instanceof Object[])
            return Arrays.deepToString((Object[])o);

        // Every Java array is either one of the eight primitive types or an Object[], so all
        // arrays are handled above and this return is only a fallback.
        return f9.a_2.a("", "");
    }

    private Strings() {
    }

    /**
     * Returns the argument unchanged so it can be used inline; null throws NullPointerException
     * with no message.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null)
            throw new NullPointerException();
        return reference;
    }
}
