package expand.market.abuse.owner;

import android.app.Application;

/**
 * Access to the running Application and its strings, for code that has no Context at hand (through App).
 */
public class BaseApplication {

    /** The running Application (found through the framework's ActivityThread when not set). */
    public static Application getApp() {
        return App.application();
    }

    public static String getAppString(int id) {
        return App.getAppString(id);
    }

    public static String getAppString(int id, Object... args) {
        return App.getAppString(id, args);
    }
}
