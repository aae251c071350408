package app.axis;

/**
 * Turns a value of an axis into its label.
 */
public interface AxisValueFormatter {

    String getFormattedValue(float value, AxisModel axis);
}
