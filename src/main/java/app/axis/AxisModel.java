package app.axis;

public class AxisModel {
}
