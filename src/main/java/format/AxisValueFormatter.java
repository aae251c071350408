package format;

import axis.AxisModel;

/** Turns a value of an axis into its label (see app.axis.AxisValueFormatter), under the name the K-line charts use. */
public interface AxisValueFormatter extends app.axis.AxisValueFormatter {

    String formatValue(float value, AxisModel axis);

    @Override
    default String getFormattedValue(float value, app.axis.AxisModel axis) {
        return formatValue(value, (AxisModel) axis);
    }
}
