package device;

import android.content.Context;

import app.fallback.DeviceIdHelper;

/** The id this device is known by (the one DeviceIdHelper keeps). */
public class DeviceId {

    public static String get(Context context) {
        return DeviceIdHelper.getDeviceId2(context);
    }
}
