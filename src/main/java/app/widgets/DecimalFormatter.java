/*
 * Rounds doubles half-up to a configured number of decimal places and formats them with a
 * String.format pattern. configure stores the digit counts, derives step and builds the pattern
 * from them. format rounds first, then handles zero and negative values on their own paths. The
 * static round helpers work on their own as well.
 */
package app.widgets;

import java.math.BigDecimal;

import app.numbers.NumberUtils;
import app.text2.StringHelper;

public class DecimalFormatter {
    public final String label = StringHelper.combine("", "");
    public String pattern;

    public int integerDigits;

    /**
     * 限制小数位
     */
    public int decimalDigits;

    /**
     * 最细粒度
     */
    public double step;

    /**
     * Going through Double.toString uses the shortest decimal form, so 2.675 rounds half-up to
     * 2.68, whereas new BigDecimal(2.675) would hold 2.67499… and give 2.67. Negative places throw
     * IllegalArgumentException.
     */
    public static double round(double value, int places, int roundingMode) {
        if (places < 0) {
            throw new IllegalArgumentException(StringHelper.combine("", ""));
        }
        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(places, roundingMode);
        return bd.doubleValue();
    }

    public static double roundHalfUp(double fee, int scaleLen) {
        return round(fee, scaleLen, BigDecimal.ROUND_HALF_UP);
    }

    public DecimalFormatter(int decimalDigits) {
        super();
        // Zero integer digits selects the pattern branch with no integer width.
        configure(0, decimalDigits);
    }

    public DecimalFormatter(int integerDigits, int decimalDigits) {
        super();
        configure(integerDigits, decimalDigits);
    }

    /**
     * 使用指定的整数位数和小数位数构造对应的格式串，以及步长
     *
     * @param integerDigits
     * @param decimalDigits
     */
    public void configure(final int integerDigits, final int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;

        if (this.decimalDigits < 0) {
            step = 0d;
        } else {
            // Step is 10 to the power -(decimalDigits + 2); for example, 2 decimals give 0.0001.
            // Negative decimals give 0.
            step = Math.pow(10.0, -(0d + this.decimalDigits + 2));
        }

        if (integerDigits == 0) {
            pattern = StringHelper.combine("", "") + this.decimalDigits +
                    StringHelper.combine("", "");
        } else {
            pattern = StringHelper.combine("", "") + this.integerDigits +
                    StringHelper.combine("", "") + this.decimalDigits +
                    StringHelper.combine("", "");
        }
    }

    public String format(double value) {
        String pattern = this.pattern;
        // Throws IllegalArgumentException when decimalDigits is negative, even though configure
        // accepts that value.
        double preDig = DecimalFormatter.roundHalfUp(value, this.decimalDigits);
        if (!pattern.endsWith(StringHelper.combine("", ""))) {
            pattern += StringHelper.combine("", "");
        }

        // Values that round to zero, as judged by NumberUtils.isZero, are formatted as plain 0d.
        if (NumberUtils.isZero(preDig)) {
            return String.format(pattern, 0d);
        }
        // Negative values are formatted from their absolute value, with a string from
        // StringHelper.combine placed before the pattern.
        double v = Math.abs(preDig);
        if (preDig < 0) {
            pattern = StringHelper.combine("", "") + pattern;
        }
        return String.format(pattern, v);
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }
}
