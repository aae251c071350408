package numbers;

import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Parsing, rounding, formatting and comparing of the numbers shown and entered in the app.
 * Comparisons take a number of decimal digits: values equal when rounded to it.
 */
public class NumberUtils {

    /** Default digits of formatValue. */
    public static int format = 2;

    /** Default digits of formatDigits. */
    public static int decimalFormat = 2;

    // ---- parse (0 for empty or bad text) ----

    public static double parseDouble(String s) {
        if (s == null) {
            return 0d;
        }
        String t = s.trim().replace(",", "");
        if (t.length() == 0) {
            return 0d;
        }
        try {
            return Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static float parseFloat(String s) {
        return (float) parseDouble(s);
    }

    public static int parseInt(String s) {
        return (int) parseDouble(s);
    }

    public static double toDouble(String s) {
        return parseDouble(s);
    }

    public static float toFloat(String s) {
        return parseFloat(s);
    }

    public static double toNumber(String s) {
        return parseDouble(s);
    }

    public static double parseValue(String s) {
        return parseDouble(s);
    }

    public static double parseAmount(String s) {
        return parseDouble(s);
    }

    // ---- round ----

    public static double roundTo(int digits, double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Double.toString(value)).setScale(Math.max(digits, 0), RoundingMode.HALF_UP).doubleValue();
    }

    public static float round(int digits, float value) {
        return (float) roundTo(digits, value);
    }

    public static double scale(int digits, float value) {
        return roundTo(digits, value);
    }

    public static double roundDown(int digits, double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Double.toString(value)).setScale(Math.max(digits, 0), RoundingMode.DOWN).doubleValue();
    }

    /** Rounds to the number of digits the type gives. */
    public static double applyType(int digits, double value) {
        return digits >= 0 ? roundTo(digits, value) : value;
    }

    // ---- arithmetic without binary fractions ----

    public static double add(double a, double b) {
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double addValues(double a, double b) {
        return add(a, b);
    }

    public static double multiply(double a, double b) {
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static float multiply(float a, float b) {
        return (float) multiply((double) a, (double) b);
    }

    /** a divided by b, 0 when b is 0. */
    public static double calculate(double a, double b) {
        if (b == 0d) {
            return 0d;
        }
        return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), 8, RoundingMode.HALF_UP).doubleValue();
    }

    // ---- format ----

    /** The value with exactly the given digits after the point. */
    public static String format(double value, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return new BigDecimal(Double.toString(value)).setScale(Math.max(digits, 0), RoundingMode.HALF_UP).toPlainString();
    }

    public static String format(float value, int digits) {
        return format((double) value, digits);
    }

    public static String format(String value, int digits) {
        return format(parseDouble(value), digits);
    }

    public static String formatNumber(int digits, double value) {
        return format(value, digits);
    }

    public static String formatNumber(double value, int digits) {
        return format(value, digits);
    }

    /** The value without trailing zeros after the point. */
    public static String formatNumber(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        BigDecimal d = new BigDecimal(Double.toString(value)).stripTrailingZeros();
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }

    public static String formatDecimal(String value, int digits) {
        return format(parseDouble(value), digits);
    }

    public static String formatDecimal(float value, int digits) {
        return format(value, digits);
    }

    public static String formatDecimal(float value) {
        return format(value, 2);
    }

    public static String formatFixed(double value, int digits) {
        return format(value, digits);
    }

    public static String formatValue(String value, int digits) {
        return format(parseDouble(value), digits);
    }

    public static String formatDigits(String value, int digits) {
        return format(parseDouble(value), digits);
    }

    /** Cuts (does not round) the text's decimals to at most the given digits. */
    public static String trimDecimals(String value, int digits) {
        if (value == null) {
            return "";
        }
        int dot = value.indexOf('.');
        if (dot < 0 || value.length() - dot - 1 <= digits) {
            return value;
        }
        return digits <= 0 ? value.substring(0, dot) : value.substring(0, dot + 1 + digits);
    }

    public static void record(String value) {
        Log.i("NumberUtils", "value " + value);
    }

    // ---- compare at a precision ----

    private static int compare(double a, double b, int digits) {
        return Double.compare(roundTo(digits, a), roundTo(digits, b));
    }

    public static boolean isZero(float value) {
        return compare(value, 0d, 6) == 0;
    }

    public static boolean isEqual(double a, double b, int digits) {
        return compare(a, b, digits) == 0;
    }

    public static boolean equalTo(double a, double b, int digits) {
        return isEqual(a, b, digits);
    }

    public static boolean almostEquals(double a, double b, int digits) {
        return isEqual(a, b, digits);
    }

    public static boolean isClose(double a, double b, int digits) {
        return isEqual(a, b, digits);
    }

    public static boolean isGreater(double a, double b, int digits) {
        return compare(a, b, digits) > 0;
    }

    public static boolean greaterThan(double a, double b, int digits) {
        return isGreater(a, b, digits);
    }

    public static boolean isOutOfRange(double a, double b, int digits) {
        return isGreater(a, b, digits);
    }

    public static boolean isLess(double a, double b, int digits) {
        return compare(a, b, digits) < 0;
    }

    public static boolean lessThan(double a, double b, int digits) {
        return isLess(a, b, digits);
    }

    public static boolean isAtLeast(double a, double b, int digits) {
        return compare(a, b, digits) >= 0;
    }

    public static boolean isZero(double value) {
        return compare(value, 0d, 6) == 0;
    }
}
