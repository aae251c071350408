package app.axis;

public class XAxisConfig {
}
