package move.incorporate.ceiling.lab;

/** The chart pages' tags and animation asset names ({@link ChartConstants}) under the name the chart tabs use. */
public class AppConstants extends ChartConstants {
}
