// Stand-in for the Jiguang core SDK (not served): the user's consent to data collection and the
// wake-up / terminate switches, kept on this device.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static boolean auth;
    public static boolean autoWakeup = true;
    public static boolean appTerminate = true;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
        autoWakeup = enable;
    }

    public static void enableAppTerminate(Context context, boolean enable) {
        appTerminate = enable;
    }
}
