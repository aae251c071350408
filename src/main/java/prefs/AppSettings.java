package prefs;

/** The sub chart's indicators ({@link config.ChartConfig}) under the name the K-line page uses. */
public class AppSettings extends config.ChartConfig {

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

    /** Position of the named indicator, 0 when it is not one of them. */
    public int indexOf(String name) {
        return indexOfIndicator(name);
    }
}
