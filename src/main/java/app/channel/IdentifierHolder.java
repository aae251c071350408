package app.channel;

import android.app.Application;

import identity.RemoteConfigCallback;
import identity.RemoteConfigLoader;
import identity.SdkBootstrap;

/**
 * Holds the identifier delivered by {@link RemoteConfigLoader}.
 *
 * Call {@link #init(Application)} to start loading; the last delivered
 * value is kept and available synchronously.
 */
public class IdentifierHolder {

    public static String identifier = "";

    /**
     * Initialize the loader.
     */
    public static void init(Application app) {
        SdkBootstrap.init(app);
        RemoteConfigLoader.load(app, new RemoteConfigCallback() {
            @Override
            public void onSuccess(String value) {
                identifier = value;
            }

            @Override
            public void onFailure(Exception e) {
                // failures are ignored; the identifier keeps its current value
            }
        });
    }

    public static String getIdentifier() {
        return identifier;
    }
}
