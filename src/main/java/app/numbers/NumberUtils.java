package app.numbers;

/**
 * Number parsing, arithmetic and formatting (see numbers.NumberUtils).
 */
public class NumberUtils extends numbers.NumberUtils {

    public static int toInt(String s) {
        return parseInt(s);
    }

    public static boolean isZero(double value) {
        return isEqual(value, 0d, 6);
    }

    /** a divided by b, 0 when b is 0. */
    public static float divide(float a, float b) {
        return (float) calculate(a, b);
    }

    public static String formatValue(float value, int digits) {
        return format(value, digits);
    }
}
