package number;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Parses numbers from text (empty or bad text reads as zero) and formats them to a number of decimals.
 */
public final class NumberUtils {

    /** Decimals shown when a value names none. */
    public static final int DEFAULT_DIGITS = 2;

    /** The decimals the order screens show by default. */
    public static int defaultDigits = DEFAULT_DIGITS;

    private NumberUtils() {
    }

    public static int parseInt(String text) {
        return toInt(text);
    }

    public static boolean isZero(float value) {
        return Math.abs(value) < 1e-6f;
    }

    /** Text read as a number, rounded to the given decimals. */
    public static String format(CharSequence text, int digits) {
        return formatDecimal(text == null ? null : text.toString(), digits);
    }

    public static double parseDouble(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0d;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static float parseFloat(String text) {
        return (float) parseDouble(text);
    }

    public static float parse(String text) {
        return parseFloat(text);
    }

    public static float parseNumber(String text) {
        return parseFloat(text);
    }

    public static double parseValue(String text) {
        return parseDouble(text);
    }

    public static double toDouble(String text) {
        return parseDouble(text);
    }

    public static double toDoubleValue(String text) {
        return parseDouble(text);
    }

    public static int toInt(String text) {
        return (int) parseDouble(text);
    }

    public static long toLong(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0L;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return (long) parseDouble(text);
        }
    }

    /** The value rounded half-up to the given number of decimals, with exactly that many decimals. */
    public static String formatDecimal(double value, int digits) {
        return numbers.NumberUtils.format(finiteOrZero(value), digits);
    }

    public static String formatDecimal(String text, int digits) {
        return formatDecimal(parseDouble(text), digits);
    }

    /** The same as {@link #formatDecimal(String, int)}, under the name the order lists use. */
    public static String formatDecimals(String text, int digits) {
        return formatDecimal(text, digits);
    }

    public static String format(double value, int digits) {
        return formatDecimal(value, digits);
    }

    public static String round(double value, int digits) {
        return formatDecimal(value, digits);
    }

    /** The value rounded half-up to the given number of decimals. */
    public static float round(int digits, float value) {
        return Float.parseFloat(formatDecimal(value, digits));
    }

    /** The value without trailing zeros. */
    public static String formatNumber(double value) {
        return numbers.NumberUtils.formatNumber(finiteOrZero(value));
    }

    public static String formatValue(double value) {
        return formatNumber(value);
    }

    /** a - b, exactly in decimal. */
    public static double calculate(double a, double b) {
        return difference(a, b);
    }

    public static int sign(double value) {
        return dialog.NumberUtils.signOf(value);
    }

    /** NaN and the infinities read as zero. */
    private static double finiteOrZero(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) ? 0d : value;
    }

    private static int compare(double a, double b, int digits) {
        BigDecimal x = BigDecimal.valueOf(a).setScale(digits, RoundingMode.HALF_UP);
        BigDecimal y = BigDecimal.valueOf(b).setScale(digits, RoundingMode.HALF_UP);
        return x.compareTo(y);
    }

    /** Compares a and b rounded to the given number of decimals. */
    public static boolean isEqual(double a, double b, int digits) {
        return compare(a, b, digits) == 0;
    }

    public static boolean isGreater(double a, double b, int digits) {
        return compare(a, b, digits) > 0;
    }

    public static boolean isLess(double a, double b, int digits) {
        return compare(a, b, digits) < 0;
    }

    public static boolean isGreaterThan(double a, double b, int digits) {
        return isGreater(a, b, digits);
    }

    public static boolean isLessThan(double a, double b, int digits) {
        return isLess(a, b, digits);
    }

    public static String formatFixed(String text, int digits) {
        return formatDecimal(text, digits);
    }

    /** a less b, without the binary rounding noise of doubles (see dialog.NumberUtils). */
    public static double difference(double a, double b) {
        return dialog.NumberUtils.difference(a, b);
    }
}
