/*
 * Static helpers: openAppScreen starts an activity for this app, choosing the intent action and
 * extras by Android version, and areNotificationsEnabled returns isEnabled from the ActionState
 * instance obtained for the context.
 */
package app.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.state.ActionState;

import app.text2.StringHelper;

public class NotificationHelper {
    /**
     * 按系统版本构造意图，带上当前应用信息后启动
     */
    public static void openAppScreen(Context context) {
        Intent intent = new Intent();
        // From Android O the intent carries only the package name; older versions also pass the
        // app's uid as a second extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(StringHelper.getString("", ""));
            intent.putExtra(StringHelper.getString("", ""), context.getPackageName());
        } else {
            intent.setAction(StringHelper.getString("", ""));
            intent.putExtra(StringHelper.getString("", ""), context.getPackageName());
            intent.putExtra(StringHelper.getString("", ""), context.getApplicationInfo().uid);
        }
        // NEW_TASK lets startActivity succeed from a non-Activity context such as an Application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean areNotificationsEnabled(Context context){
        ActionState manager = ActionState.getInstance(context);
        return manager.isEnabled();
    }
}
