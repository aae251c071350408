package move.incorporate.ceiling.lab;

/** The tracked page names ({@link Analytics}) under the name these screens use: the same fields. */
public class AnalyticsPages extends Analytics {
}
