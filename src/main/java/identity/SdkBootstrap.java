package identity;

import android.app.Application;
import android.content.Context;

/**
 * Prepares identifier loading: keeps the application context.
 */
public final class SdkBootstrap {

    public static Context context;

    public static void init(Application app) {
        context = app.getApplicationContext();
    }
}
