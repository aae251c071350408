/*
 * Writes info logs through android.util.Log only while the static enabled flag, initially true, is
 * set.
 */
package app.ui.touch;

import android.util.Log;

import app.text2.StringHelper;

public class DebugLog {

    public static final String TAG = StringHelper.combine("", "");

    public static boolean enabled = true;

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
