package app.text;

import numbers.NumberUtils;

/**
 * Numbers read from and written as chart texts.
 */
public class TextUtil {

    /** The text's number, 0 when it is none. */
    public static float parseFloatSafe(String text) {
        return NumberUtils.parseFloat(text);
    }

    public static boolean isNearZero(float value) {
        return NumberUtils.isZero(value);
    }

    public static boolean isGreaterAtPrecision(double a, float b, int digits) {
        return NumberUtils.isGreater(a, b, digits);
    }

    public static boolean isLessAtPrecision(double a, float b, int digits) {
        return NumberUtils.isLess(a, b, digits);
    }

    public static String formatDecimal(float value, int digits) {
        return NumberUtils.format(value, digits);
    }

    /** The text as shown: trimmed, "" for none. */
    public static String getProcessedText(String text) {
        return text == null ? "" : text.trim();
    }
}
