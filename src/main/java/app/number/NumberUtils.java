package app.number;

/**
 * Number parsing and formatting (see numbers.NumberUtils).
 */
public class NumberUtils extends numbers.NumberUtils {

    public static String formatDouble(double value, int digits) {
        return format(value, digits);
    }

    public static String formatFloat(float value, int digits) {
        return format(value, digits);
    }
}
