package app.axis;

public class XAxisBase {
}
