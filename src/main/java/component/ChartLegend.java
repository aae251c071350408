package component;

/**
 * The legend of a chart (its data sets' colours and labels): whether it is shown. The chart
 * views here draw none; their callers turn it off.
 */
public class ChartLegend extends ChartComponent {
}
