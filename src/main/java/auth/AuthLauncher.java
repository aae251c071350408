package auth;

import android.app.Activity;

import com.base.common.ActivityManager;

/**
 * 打开认证（登录）页：带上来源标记与登录类型。
 */
public class AuthLauncher {

    public final Activity activity;

    public AuthLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch(int type, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ActivityManager.openLoginPage(activity, tag, type);
    }
}
