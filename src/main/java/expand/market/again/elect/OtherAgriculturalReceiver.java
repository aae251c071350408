/*
 * Receives JPush callbacks and links them to the app's current screen and stored settings. Most
 * callbacks only log. When a notification arrives, a counter in GTConfig may be incremented, the
 * device is reported through LoginPresenter and notification permission is requested if it is off.
 * When one is opened, its extras are handed to ActivityManager.handlePushMessage with a chosen
 * path. Custom messages are shown by the current BaseActivity, and tag, alias and mobile-number
 * results are passed to PushResultHandler before the superclass handles them.
 */
package expand.market.again.elect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;
import com.libs.base.PermissionUtil;

import app.login.LoginPresenter;
import app.notify.NotificationHelper;
import app.search.BaseActivity;
import bus.RxBus;
import app.text2.StringHelper;
import push.PushResultHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherAgriculturalReceiver extends JPushMessageReceiver {
    public static final String TAG = StringHelper.combine("", "");

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, StringHelper.combine("", "") + customMessage);
        // Custom messages are shown only through processCustomMessage; if no BaseActivity is in
        // front, this log line is all that happens.
        processCustomMessage(context, customMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, StringHelper.combine("", ""));
        // The action extra chooses one of three logged branches; a missing value is logged and
        // ignored.
        String nActionExtra = intent.getExtras().getString(StringHelper.combine("", ""));

        if (nActionExtra == null) {
            Log.d(TAG, StringHelper.combine("", ""));
            return;
        }

        if (nActionExtra.equals(StringHelper.combine("", ""))) {
            Log.e(TAG, StringHelper.combine("", ""));
        } else if (nActionExtra.equals(StringHelper.combine("", ""))) {
            Log.e(TAG, StringHelper.combine("", ""));
        } else if (nActionExtra.equals(StringHelper.combine("", ""))) {
            Log.e(TAG, StringHelper.combine("", ""));
        } else {
            Log.e(TAG, StringHelper.combine("", ""));
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, StringHelper.combine("", "") + notificationMessage);
        try {
            //解析推送消息
            JSONObject josnObj = new JSONObject(notificationMessage.notificationExtras);
            // The counter is raised only when the extras parse as JSON and the checked field holds
            // the expected value; any parse failure is swallowed so the steps below still run.
            if (!josnObj.isNull(StringHelper.combine("", "")) && josnObj.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                // getIntOrZero makes the first matching arrival store 1.
                int num = GTConfig.instance().getIntOrZero(StringHelper.combine("", ""));
                num++;
                GTConfig.instance().putInt(StringHelper.combine("", ""), num);
            }
        } catch (Exception e) {

        }


        // Both the device report and the permission check need a foreground activity; with none,
        // they are skipped.
        Activity activity = AppActivities.getSingleton().currentActivity();
        if (activity != null) {
            LoginPresenter loginPresenter = new LoginPresenter(activity);
            loginPresenter.reportDevice();
        }


        //判断是否开启了通知权限
        if (activity != null && !NotificationHelper.areNotificationsEnabled(activity)) {
            // Request code 6; both result callbacks are empty, so the outcome changes nothing
            // here.
            new PermissionUtil().requestPermission(activity, StringHelper.combine("", ""), 6, new PermissionUtil.OnRequestPermissionResult() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onRefused() {

                }
            });
        }

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notifyMessage) {
        Log.e(TAG, StringHelper.combine("", "") + notifyMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, StringHelper.combine("", "") + notificationMessage);
        //解析推送内容
        String path = StringHelper.combine("", "");//用于保存需要打开的路径
        try {
            JSONObject josnObj = new JSONObject(notificationMessage.notificationExtras);
            if (!josnObj.isNull(StringHelper.combine("", "")) && josnObj.getString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                path = StringHelper.combine("", "");
            }
            // This sits inside the try, so extras that are not JSON skip handlePushMessage and
            // opening the notification has no effect beyond the log.
            ActivityManager.handlePushMessage(context, path,josnObj);
        } catch (Exception e) {
            //不是json字符串 不做处理
        }
    }

    @Override
    public void onRegister(Context context, String s) {
        Log.e(TAG, StringHelper.combine("", "") + s);
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        Log.e(TAG, StringHelper.combine("", "") + connected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, StringHelper.combine("", "") + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Each operator result goes to PushResultHandler first and then to the superclass.
        PushResultHandler.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultHandler.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultHandler.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultHandler.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }


    private void processCustomMessage(Context context, CustomMessage message) {
        Activity activity = AppActivities.getSingleton().currentActivity();
        // Any other activity type, or none, drops the message.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            String title = message.title;
            String messageString = message.message;
            String extraString = message.extra;
            try {
                JSONObject jsonObject = new JSONObject(extraString);
                // optString avoids a second exception for a non-string value; a match posts an
                // empty Bundle on RxBus.
                if (!jsonObject.isNull(StringHelper.combine("", "")) && jsonObject.optString(StringHelper.combine("", "")).equals(StringHelper.combine("", ""))) {
                    RxBus.getInstance().post(StringHelper.combine("", ""), new Bundle());
                }
            } catch (JSONException e) {
                // A bad extra only loses the RxBus post; the notification is still shown and the
                // device still reported.
                e.printStackTrace();
            }

            // showNotification is posted to the activity's UI thread so it runs there whichever
            // thread delivered the callback.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseActivity.showNotification(extraString, title, messageString);
                }
            });

            LoginPresenter loginPresenter = new LoginPresenter(activity);
            loginPresenter.reportDevice();
        }

    }


}
