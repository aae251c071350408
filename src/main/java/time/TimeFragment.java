package time;

/** The time-share chart page ({@link ui.chart.fragment.ChartFragment}) under the name the chart tabs use. */
public class TimeFragment extends ui.chart.fragment.ChartFragment {
}
