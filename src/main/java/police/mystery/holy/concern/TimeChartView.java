package police.mystery.holy.concern;

import android.content.Context;
import android.util.AttributeSet;

/** The time-share chart view under the name the chart page (ui.chart.fragment.ChartFragment) uses. */
public class TimeChartView extends DownCable {

    public TimeChartView(Context context) {
        super(context);
    }

    public TimeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
