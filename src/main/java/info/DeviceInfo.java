package info;

import com.base.common.BuildConfig_;

/** The distribution channel this build was made for, as a number (0 when it has none). */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static int getChannel() {
        String channel = BuildConfig_.getChannel();
        if (channel == null) {
            return 0;
        }
        try {
            return Integer.parseInt(channel.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Number of pages a tab screen keeps alive next to the one shown (see app.device.DeviceInfo). */
    public static int getOffscreenLimit() {
        return app.device.DeviceInfo.getPageLimit();
    }

    /** Reads the device's settings before a screen uses them (see device.DeviceInfo). */
    public static void init() {
        device.DeviceInfo.init();
    }
}
