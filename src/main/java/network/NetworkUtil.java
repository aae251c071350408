package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import expand.market.abuse.owner.QuiteRepresent;

/**
 * Network state of the device, read from the ConnectivityManager.
 */
public class NetworkUtil {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_OTHER = 3;

    protected NetworkUtil() {
    }

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected(QuiteRepresent.getApp());
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean checkNetwork() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkReachable() {
        return isNetworkAvailable();
    }

    public static boolean canLoad() {
        return isNetworkAvailable();
    }

    public static boolean isConnectedToServer() {
        return isNetworkAvailable();
    }

    /** {@link #TYPE_NONE}, {@link #TYPE_WIFI}, {@link #TYPE_MOBILE} or {@link #TYPE_OTHER}. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return TYPE_MOBILE;
            default:
                return TYPE_OTHER;
        }
    }
}
