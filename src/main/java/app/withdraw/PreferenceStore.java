package app.withdraw;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 提现相关的本地标记（SharedPreferences）。
 */
public final class PreferenceStore {

    public static final String PREFS_NAME = "withdraw_prefs";
    public static final String KEY_FLAG = "flag";

    private PreferenceStore() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveFlag(Context context, boolean flag) {
        if (context != null) {
            prefs(context).edit().putBoolean(KEY_FLAG, flag).apply();
        }
    }

    public static boolean getFlag(Context context) {
        return context != null && prefs(context).getBoolean(KEY_FLAG, false);
    }
}
