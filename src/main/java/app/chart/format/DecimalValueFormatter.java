/*
 * Formats axis values with one DecimalFormat whose pattern is built once from the digit count and
 * then reused for every value.
 */
package app.chart.format;

import java.text.DecimalFormat;

import app.text2.StringHelper;

import axis.AxisModel;

import axisformat.AxisValueFormatter;

public class DecimalValueFormatter implements AxisValueFormatter {

    public DecimalFormat formatter;

    /**
     * The pattern is a prefix string followed by one appended piece per digit, plus one extra
     * piece before the first; a digit count of zero or less leaves only the prefix.
     */
    public DecimalValueFormatter(int digits) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i=0; i<digits; i++) {
            if (i==0)
                stringBuilder.append(StringHelper.combine("", ""));
            stringBuilder.append(StringHelper.combine("", ""));
        }
        formatter = new DecimalFormat(StringHelper.combine("", "") + stringBuilder.toString());
    }

    @Override
    public String getFormattedValue(float value, AxisModel axis) {
        return formatter.format(value);
    }
}
