package expand.market.abuse.owner;

import android.app.Application;

/**
 * Access to the running Application and its strings, for code that has no Context at hand.
 */
public class App {

    public static Application app;

    /** The running Application, the app's QuiteRepresent (null when another Application runs). */
    public static QuiteRepresent getApp() {
        Application running = application();
        return running instanceof QuiteRepresent ? (QuiteRepresent) running : null;
    }

    /** The running Application (found through the framework's ActivityThread when not set). */
    public static Application application() {
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return app;
    }

    public static String getAppString(int id) {
        return application().getString(id);
    }

    public static String getAppString(int id, Object... args) {
        return application().getString(id, args);
    }
}
