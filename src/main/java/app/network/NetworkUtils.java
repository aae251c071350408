/*
 * Holds six string constants and a static check that reports whether the device currently has a
 * connected active network.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.text2.StringHelper;

public class NetworkUtils {

    /**
     * Each constant is built once, at class load, by StringHelper.combine, and none of them is
     * read inside this class.
     */
    public static final String prefKeyFirst = StringHelper.combine("", "");
    public static final String prefKeySecond = StringHelper.combine("", "");
    public static final String prefKeyThird = StringHelper.combine("", "");
    public static final String prefKeyFourth = StringHelper.combine("", "");
    public static final String prefKeyFifth = StringHelper.combine("", "");
    public static final String prefKeySixth = StringHelper.combine("", "");

    public static boolean isNetworkAvailable(Context context) {
        // The service name comes from StringHelper.combine, and the result is cast to
        // ConnectivityManager.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringHelper.combine("", ""));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // When there is no active network, getActiveNetworkInfo gives null, and the method returns
        // false instead of throwing.
        return networkInfo != null && networkInfo.isConnected();
    }
}
