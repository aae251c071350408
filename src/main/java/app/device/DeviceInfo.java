package app.device;

/**
 * What the app knows of its build and device (see {@link device.DeviceInfo}), with the number of
 * pages a tab screen keeps.
 */
public class DeviceInfo extends device.DeviceInfo {

    /** Number of pages a tab screen keeps alive. */
    public static int pageLimit = 10;

    public static int getPageLimit() {
        return pageLimit;
    }
}
