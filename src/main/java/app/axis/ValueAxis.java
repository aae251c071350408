package app.axis;

public class ValueAxis {
}
