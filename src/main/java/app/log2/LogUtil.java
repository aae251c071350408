/*
 * Gates android.util.Log output behind the mutable static level: each tagless method passes the
 * shared TAG to its tag-taking form, and that form writes only when level is above its category
 * constant.
 */
package app.log2;

import android.util.Log;

import app.text2.StringHelper;

public class LogUtil {

    public static int LEVEL_ERROR = 1;
    public static int LEVEL_INFO = 3;
    public static int LEVEL_DEBUG = 4;
    public static String TAG = StringHelper.combine("", "");

    /**
     * With the default 6 all three categories pass (debug needs above 4, info above 3, error above
     * 1); a level of 4 would keep info and error but drop debug.
     */
    public static int level = 6;

    public static void debug(String msg) {
        LogUtil.debugTag(TAG, msg);
    }

    public static void disable() {
        // Zero fails every threshold, so all output stops until level is raised again.
        level = 0;
    }

    public static void error(String msg) {
        LogUtil.errorTag(TAG, msg);
    }

    public static void trace(Throwable t) {
        LogUtil.errorTrace(TAG, t);
    }

    public static void info(String msg) {
        LogUtil.infoTag(TAG, msg);
    }

    public static void log(String tag, String msg) {
        debugTag(tag, msg);
    }

    public static void debugTag(String tag, String msg) {
        if (level > LEVEL_DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void errorTag(String tag, String msg) {
        if (level > LEVEL_ERROR) {
            Log.e(tag, msg);
        }
    }

    /**
     * Goes to printStackTrace rather than Log, so the tag is not used; a null throwable is
     * ignored.
     */
    public static void errorTrace(String tag, Throwable t) {
        if (t != null && level > LEVEL_ERROR && Throwable.class.isInstance(t)) {
            t.printStackTrace();
        }
    }

    public static void i(String tag, String msg) {
        infoTag(tag, msg);
    }

    public static void infoTag(String tag, String msg) {
        if (level > LEVEL_INFO) {
            Log.i(tag, msg);
        }
    }
}
