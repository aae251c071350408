package util;

/**
 * Parsing, rounding, formatting and comparing of numbers (see numbers.NumberUtils).
 */
public class NumberUtils extends numbers.NumberUtils {

    public static String formatDecimal(double value, int digits) {
        return format(value, digits);
    }

    public static String formatString(String value, int digits) {
        return format(value, digits);
    }

    public static boolean isAtMost(double a, double b, int digits) {
        return !isGreater(a, b, digits);
    }
}
