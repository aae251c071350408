/*
 * Static gate over android.util.Log: error and info write only while logLevel is greater than
 * their own threshold, and disable stops both.
 */
package app.log;

import android.util.Log;

import app.text2.StringHelper;

public class AppLog {
    public static String tag = StringHelper.combine("", "");
    /**
     * With ERROR (6) as the level, both checks pass, since 6 > 1 and 6 > DEBUG (3); after disable,
     * 0 passes neither.
     */
    public static int logLevel = Log.ERROR;
    public static int errorThreshold = 1;
    public static int infoThreshold = Log.DEBUG;

    public static void error(String tag, String s) {
        if (logLevel > errorThreshold) {
            Log.e(tag, s);
        }
    }

    public static void info(String tag, String s) {
        if (logLevel > infoThreshold) {
            Log.i(tag, s);
        }
    }

    public static void disable() {
        logLevel = 0;
    }

    public static void logError(String s) {
        error(tag, s);
    }
}
