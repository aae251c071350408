package format;

import java.math.BigDecimal;

/**
 * Number helpers ({@link numbers.NumberUtils}) with the sums of the trade calculator: the profit of a
 * price move over the lots held and the margin the lots take, each shown with two digits.
 */
public class NumberUtils extends numbers.NumberUtils {

    /** Price move x lots x contract size x rate. */
    public static String formatCoordinate(double delta, double lots, double contractSize, double rate) {
        BigDecimal value = new BigDecimal(Double.toString(delta))
                .multiply(new BigDecimal(Double.toString(lots)))
                .multiply(new BigDecimal(Double.toString(contractSize)))
                .multiply(new BigDecimal(Double.toString(rate)));
        return format(value.doubleValue(), 2);
    }

    /** Price move x lots x contract size / rate (a rate quoted the other way round); 0 for a zero rate. */
    public static String formatCoordinateInverse(double delta, double lots, double contractSize, double rate) {
        if (rate == 0d) {
            return format(0d, 2);
        }
        double value = new BigDecimal(Double.toString(delta))
                .multiply(new BigDecimal(Double.toString(lots)))
                .multiply(new BigDecimal(Double.toString(contractSize)))
                .doubleValue();
        return format(calculate(value, rate), 2);
    }

    /** Lots x margin per lot. */
    public static String formatLatitude(double lots, double marginPerLot) {
        return format(multiply(lots, marginPerLot), 2);
    }
}
