package data;

/** The app's chart data and settings holder ({@link config.AppConfig}) under the name these callers import. */
public final class AppConfig {

    public static config.AppConfig getInstance() {
        return config.AppConfig.getInstance();
    }
}
