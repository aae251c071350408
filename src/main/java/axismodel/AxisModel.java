package axismodel;

public class AxisModel {
}
