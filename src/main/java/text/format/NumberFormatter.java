/*
 * Formats chart values with a DecimalFormat whose pattern is built once in the constructor from
 * the decimal count; format ignores the entry, data set index and viewport arguments.
 */
package text.format;

import java.text.DecimalFormat;

import chart.ChartEntry;
import app.text2.StringHelper;
import text.TextFormatter;
import app.zoom.ViewportMatrix;

public class NumberFormatter implements TextFormatter {

    public DecimalFormat decimalFormat;

    public NumberFormatter(int decimals) {
        final StringBuilder decimalBuffer = new StringBuilder();
        // One piece is appended per decimal, plus an extra one on the first pass, so decimals = 2
        // makes three appends and decimals = 0 leaves the buffer empty.
        for (int i = 0; i < decimals; i++) {

            if (i == 0) {
                decimalBuffer.append(StringHelper.combine("",""));
            }

            decimalBuffer.append(StringHelper.combine("",""));
        }
        final String digits = StringHelper.combine("","") + decimalBuffer.toString();
        decimalFormat = new DecimalFormat(digits);
    }

    @Override
    public String format(float value, ChartEntry entry, int dataSetIndex, ViewportMatrix viewManager) {
        return decimalFormat.format(value);
    }
}
