package axisformat;

import axis.AxisModel;

/** Turns a value of an axis into the text of its label. */
public interface AxisValueFormatter {

    String getFormattedValue(float value, AxisModel axis);
}
