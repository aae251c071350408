/*
 * Builds log text by replacing each placeholder in a message with the next argument in order, and
 * hands a trailing Throwable argument to LogMessage separately. format scans for PLACEHOLDER from
 * a moving start index; a backslash before a placeholder writes it literally, and a double
 * backslash writes one backslash and then the value. Values go through appendValue, which prints
 * arrays element by element inside brackets and uses a seen map to stop on arrays that contain
 * themselves. All methods are static and no state is kept between calls.
 */
package com.networkbench.agent.impl.log;

import java.util.HashMap;
import java.util.Map;

/**
 * 内部实现
 */
public final class MessageFormatter {
    public static final char PLACEHOLDER_START = '{';
    public static final char PLACEHOLDER_END = '}';
    public static final String PLACEHOLDER = f9.a_2.a("", "");
    private static final char ESCAPE = '\\';

    public static final LogMessage format(String message, Object p0) {
        return format(message, new Object[] { p0 });
    }

    public static final LogMessage format(String message, Object p0, Object p1) {
        return format(message, new Object[] { p0, p1 });
    }

    /**
     * Returns the last argument when it is a Throwable, otherwise null; null or empty arrays give
     * null.
     */
    public static final Throwable extractThrowable(Object[] argArray) {
        if (argArray == null || argArray.length == 0) return null;
        return argArray[argArray.length - 1] instanceof Throwable ? (Throwable)argArray[argArray.length - 1] : null;
    }

    /**
     * A null message keeps the arguments unformatted, and a null array returns the message as is.
     * Each loop step consumes one argument.
     */
    public static final LogMessage format(String message, Object[] argArray) {
        Throwable throwable = extractThrowable(argArray);
        if (message == null) return new LogMessage(null, argArray, throwable);
        if (argArray == null) return new LogMessage(message);

        StringBuffer buffer = new StringBuffer(message.length() + 50);
        int start = 0;
        int index = 0;
        // The loop stops when arguments run out; any placeholders left after that are copied as
        // plain text.
        while (index < argArray.length) {
            // start marks the first character not yet copied into buffer.
            int brace = message.indexOf(PLACEHOLDER, start);

            if (brace == -1) {
                // No further placeholder
                if (start == 0) {
                    // start is still 0 only when no placeholder was replaced, so the original
                    // message is returned as is.
                    return new LogMessage(message, argArray, throwable);
                } else {
                    // Append the remaining chars and return directly
                    buffer.append(message.substring(start, message.length()));
                    return new LogMessage(buffer.toString(), argArray, throwable);
                }
            } else if (isEscaped(message, brace)) {
                // A single backslash: it is dropped, the placeholder's first character is written
                // as text, and copying resumes right after it so the rest of the placeholder stays
                // literal. index is lowered so the following increment leaves the same argument
                // for the next placeholder.
                if (!isDoubleEscaped(message, brace)) {
                    index--;// The current argument is kept for the next placeholder.
                    buffer.append(message.substring(start, brace - 1));
                    buffer.append(PLACEHOLDER_START);
                    start = brace + 1;
                } else {
                    // Two backslashes: one is kept as text and the placeholder is still replaced
                    // by the argument.
                    buffer.append(message.substring(start, brace - 1));
                    appendValue(buffer, argArray[index], new HashMap<>());
                    start = brace + 2;
                }
            } else {
                buffer.append(message.substring(start, brace));
                appendValue(buffer, argArray[index], new HashMap<>());
                // start skips two characters past the match: a placeholder found at index 5 copies
                // characters 0 to 4, appends the value and resumes at 7.
                start = brace + 2;
            }
            index++;
        }

        // append the unprocessed left string
        buffer.append(message.substring(start, message.length()));
        return index < argArray.length - 1 ? new LogMessage(buffer.toString(), argArray, throwable) : new LogMessage(buffer.toString(), argArray, null);
    }

    /**
     * True when the character just before the placeholder is a backslash; a placeholder at
     * position 0 cannot be escaped.
     */
    public static final boolean isEscaped(String message, int brace) {
        if (brace == 0) return false;

        if (message.charAt(brace - 1) == ESCAPE) return true;
        else return false;
    }

    /**
     * Dispatches on the runtime type: non-arrays use toString, each primitive array type its own
     * helper, and any other array is treated as Object[]. seenMap holds the arrays on the current
     * recursion path; format passes a new map for each argument.
     */
    private static void appendValue(StringBuffer stringBuffer, Object value, Map<Object[], ?> seenMap) {
        if (value == null) {
            // null values print as a fixed text rather than throwing.
            stringBuffer.append(f9.a_2.a("", ""));
            return;
        }

        if (!value.getClass().isArray()) {
            appendObject(stringBuffer, value);
        } else if (value instanceof boolean[]) {
            appendBooleans(stringBuffer, (boolean[])value);
        } else if (value instanceof byte[]) {
            appendBytes(stringBuffer, (byte[])value);
        } else if (value instanceof char[]) {
            appendChars(stringBuffer, (char[])value);
        } else if (value instanceof short[]) {
            appendShorts(stringBuffer, (short[])value);
        } else if (value instanceof int[]) {
            appendInts(stringBuffer, (int[])value);
        } else if (value instanceof long[]) {
            appendLongs(stringBuffer, (long[])value);
        } else if (value instanceof float[]) {
            appendFloats(stringBuffer, (float[])value);
        } else if (value instanceof double[]) {
            appendDoubles(stringBuffer, (double[])value);
        } else {
            appendArray(stringBuffer, (Object[])value, seenMap);
        }
    }

    /**
     * A toString that throws is caught, its trace printed and a fixed text written in place of the
     * value, so one bad argument does not stop formatting.
     */
    private static void appendObject(StringBuffer stringBuffer, Object obj) {
        try {
            stringBuffer.append(obj.toString());
        } catch (Throwable e) {
            e.printStackTrace();
            stringBuffer.append(f9.a_2.a("", ""));
        }
    }

    private static void appendArray(StringBuffer stringBuffer, Object[] array, Map<Object[], ?> seenMap) {
        stringBuffer.append('[');
        // An array already on the current path is not walked again, which ends recursion for an
        // array holding itself; a fixed text goes between the brackets instead. Removing it
        // afterwards lets the same array be printed again in sibling positions.
        if (!seenMap.containsKey(array)) {
            seenMap.put(array, null);
            final int len = array.length;
            for (int i = 0; i < len; i++) {
                appendValue(stringBuffer, array[i], seenMap);
                // The separator goes between elements only, not after the last one.
                if (i != len - 1)
                    stringBuffer.append(f9.a_2.a("", ""));
            }
            seenMap.remove(array);
        } else {
            stringBuffer.append(f9.a_2.a("", ""));
        }
        stringBuffer.append(']');
    }

    /**
     * Primitive arrays cannot contain themselves, so this and the helpers below need no seen map;
     * each prints the elements inside brackets with the separator between them.
     */
    private static void appendBooleans(StringBuffer stringBuffer, boolean[] array) {
        stringBuffer.append('[');
        final int len = array.length;
        for (int i = 0; i < len; i++) {
            stringBuffer.append(array[i]);
            if (i != len - 1)
                stringBuffer.append(f9.a_2.a("", ""));
        }
        stringBuffer.append(']');
    }

    private static void appendBytes(StringBuffer stringBuffer, byte[] array) {
        stringBuffer.append('[');
        final int len = array.length;
        for (int i = 0; i < len; i++) {
            stringBuffer.append(array[i]);
            if (i != len - 1)
                stringBuffer.append(f9.a_2.a("", ""));
        }
        stringBuffer.append(']');
    }

    private static void appendChars(StringBuffer stringBuffer, char[] array) {
        stringBuffer.append('[');
        final int len = array.length;
        for (int i = 0; i < len; i++) {
            stringBuffer.append(array[i]);
            if (i != len - 1)
                stringBuffer.append(f9.a_2.a("", ""));
        }
        stringBuffer.append(']');
    }

    private static void appendShorts(StringBuffer stringBuffer, short[] array) {
        stringBuffer.append('[');
        final int len = array.length;
        for (int i = 0; i < len; i++) {
            stringBuffer.append(array[i]);
            if (i != len - 1)
                stringBuffer.append(f9.a_2.a("", ""));
        }
        stringBuffer.append(']');
    }

    private static void appendInts(StringBuffer stringBuffer, int[] array) {
        stringBuffer.append('[');
        final int len = array.length;
        for (int i = 0; i < len; i++) {
            stringBuffer.append(array[i]);
            if (i != len - 1)
                stringBuffer.append(f9.a_2.a("", ""));
        }
        stringBuffer.append(']');
    }

    private static void appendLongs(StringBuffer stringBuffer, long[] array) {
        stringBuffer.append('[');
        final int len = array.length;
        for (int i = 0; i < len; i++) {
            stringBuffer.append(array[i]);
            if (i != len - 1)
                stringBuffer.append(f9.a_2.a("", ""));
        }
        stringBuffer.append(']');
    }

    private static void appendFloats(StringBuffer stringBuffer, float[] array) {
        stringBuffer.append('[');
        final int len = array.length;
        for (int i = 0; i < len; i++) {
            stringBuffer.append(array[i]);
            if (i != len - 1)
                stringBuffer.append(f9.a_2.a("", ""));
        }
        stringBuffer.append(']');
    }

    private static void appendDoubles(StringBuffer stringBuffer, double[] array) {
        stringBuffer.append('[');
        final int len = array.length;
        for (int i = 0; i < len; i++) {
            stringBuffer.append(array[i]);
            if (i != len - 1)
                stringBuffer.append(f9.a_2.a("", ""));
        }
        stringBuffer.append(']');
    }

    /**
     * True when there is a backslash two characters before the placeholder; format asks only after
     * isEscaped found one directly before it.
     */
    public static final boolean isDoubleEscaped(String message, int braceIndex) {
        return braceIndex >= 2 && message.charAt(braceIndex - 2) == ESCAPE;
    }
}
