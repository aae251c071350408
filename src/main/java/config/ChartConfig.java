package config;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The chart's sub-chart indicators, by position, and whether the chart is drawn in night colours. */
public class ChartConfig {

    public static volatile ChartConfig instance;

    public static boolean nightMode = false;

    public static ChartConfig getInstance() {
        if (instance == null) {
            synchronized (ChartConfig.class) {
                if (instance == null) {
                    instance = new ChartConfig();
                }
            }
        }
        return instance;
    }

    public String[] getIndicatorNames() {
        return QuiteRepresent.getAppArrayString(R.array.chart_secondary_options);
    }

    public String getIndicatorName(int position) {
        return getIndicatorNames()[position];
    }

    /** Position of the named indicator, 0 when it is not one of them. */
    public int indexOfIndicator(String name) {
        String[] names = getIndicatorNames();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }
}
