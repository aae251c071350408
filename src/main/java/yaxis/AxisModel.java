package yaxis;

public class AxisModel {
}
