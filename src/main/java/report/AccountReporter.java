package report;

import android.app.Activity;
import android.os.Build;

import tracking.EventLog;

/**
 * 账户相关的上报：登录、设备和账户信息记入操作日志（随日志上传）。
 */
public class AccountReporter {

    public void reportLogin(Activity activity) {
        EventLog.record("login", pageOf(activity));
    }

    public void reportDevice(Activity activity) {
        EventLog.record("device", Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.SDK_INT + " " + pageOf(activity));
    }

    public void reportAccount(Activity activity, String account) {
        EventLog.record("account", account + " " + pageOf(activity));
    }

    private static String pageOf(Activity activity) {
        return activity == null ? "" : activity.getClass().getSimpleName();
    }
}
