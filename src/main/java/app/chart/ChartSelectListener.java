package app.chart;

public class ChartSelectListener {
}
