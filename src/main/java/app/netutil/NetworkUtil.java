package app.netutil;

/** Network state of the device (see network.NetworkUtil). */
public class NetworkUtil extends network.NetworkUtil {

    /** Whether a network is up that requests can go out on. */
    public static boolean isReachable() {
        return isNetworkReachable();
    }
}
