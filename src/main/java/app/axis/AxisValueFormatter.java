package app.axis;

public class AxisValueFormatter {
}
