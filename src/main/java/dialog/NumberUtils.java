package dialog;

import java.math.BigDecimal;

/** Number helpers ({@link numbers.NumberUtils}) with the profit sums the result dialogs use. */
public class NumberUtils extends numbers.NumberUtils {

    /** a less b, without the binary rounding noise of doubles. */
    public static double difference(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /** 1 for a value above zero, -1 below, 0 for zero. */
    public static int signOf(double value) {
        return value > 0 ? 1 : value < 0 ? -1 : 0;
    }

    /** The value with exactly the given digits after the point. */
    public static String roundTo(double value, int digits) {
        return format(value, digits);
    }
}
