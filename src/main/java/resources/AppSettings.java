package resources;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The chart's choices ({@link options.AppSettings}) and the chart page's tabs: the time-share chart
 * first, then the K-line periods. A tab's limit is its position, kept in the settings to show that tab again.
 */
public class AppSettings extends options.AppSettings {

    /** The tab titles: the time-share chart, then the K-line periods (as the chart tabs map them). */
    public static final int[] TITLE_IDS = {R.string.purposesorry, R.string.televisionapple,
            R.string.discourserepeatedly, R.string.depressionloss, R.string.partybrand, R.string.playlemon};

    private static volatile AppSettings settings;

    public static AppSettings getInstance() {
        if (settings == null) {
            synchronized (AppSettings.class) {
                if (settings == null) {
                    settings = new AppSettings();
                }
            }
        }
        return settings;
    }

    public String[] getTitles() {
        String[] titles = new String[TITLE_IDS.length];
        for (int i = 0; i < TITLE_IDS.length; i++) {
            titles[i] = QuiteRepresent.getAppString(TITLE_IDS[i]);
        }
        return titles;
    }

    /** The title of the tab with the given limit; the first tab for an unknown limit. */
    public String getTitle(int limit) {
        String[] titles = getTitles();
        return titles[limit >= 0 && limit < titles.length ? limit : 0];
    }

    /** The limit of the tab with the given title; 0 for an unknown title. */
    public int getLimit(String title) {
        String[] titles = getTitles();
        for (int i = 0; i < titles.length; i++) {
            if (titles[i].equals(title)) {
                return i;
            }
        }
        return 0;
    }
}
