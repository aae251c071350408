package identity;

import android.app.Application;
import android.provider.Settings;

/**
 * Delivers the device's identifier (Settings.Secure.ANDROID_ID) to a callback.
 */
public final class RemoteConfigLoader {

    public static void load(Application app, RemoteConfigCallback callback) {
        try {
            String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null || id.length() == 0) {
                callback.onFailure(new IllegalStateException("no device identifier"));
            } else {
                callback.onSuccess(id);
            }
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
