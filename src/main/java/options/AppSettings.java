package options;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The chart's indicator choices: the main chart's and the sub chart's, by position. */
public class AppSettings {

    private static volatile AppSettings instance;

    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    public String[] getPrimaryOptions() {
        return QuiteRepresent.getAppArrayString(R.array.chart_primary_options);
    }

    public String[] getSecondaryOptions() {
        return QuiteRepresent.getAppArrayString(R.array.chart_secondary_options);
    }

    public String getPrimaryOption(int position) {
        return getPrimaryOptions()[position];
    }

    public String getSecondaryOption(int position) {
        return getSecondaryOptions()[position];
    }
}
