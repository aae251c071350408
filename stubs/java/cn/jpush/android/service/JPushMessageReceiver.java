// Stand-in for the JPush SDK (not served): the receiver the push service tells of messages,
// notifications and the results of its requests. Each event comes as a broadcast with one of the
// actions below; onReceive reads it and calls the matching method. No push server runs here, so
// events only come from whoever sends these broadcasts.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE = "cn.jpush.android.service.MESSAGE";
    public static final String ACTION_MULTI_ACTION = "cn.jpush.android.service.MULTI_ACTION";
    public static final String ACTION_NOTIFY_ARRIVED = "cn.jpush.android.service.NOTIFY_ARRIVED";
    public static final String ACTION_NOTIFY_DISMISS = "cn.jpush.android.service.NOTIFY_DISMISS";
    public static final String ACTION_NOTIFY_OPENED = "cn.jpush.android.service.NOTIFY_OPENED";
    public static final String ACTION_REGISTER = "cn.jpush.android.service.REGISTER";
    public static final String ACTION_CONNECTED = "cn.jpush.android.service.CONNECTED";
    public static final String ACTION_COMMAND = "cn.jpush.android.service.COMMAND";
    public static final String ACTION_TAG_RESULT = "cn.jpush.android.service.TAG_RESULT";
    public static final String ACTION_CHECK_TAG_RESULT = "cn.jpush.android.service.CHECK_TAG_RESULT";
    public static final String ACTION_ALIAS_RESULT = "cn.jpush.android.service.ALIAS_RESULT";
    public static final String ACTION_MOBILE_RESULT = "cn.jpush.android.service.MOBILE_RESULT";

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_EXTRA = "extra";
    public static final String EXTRA_NOTIFICATION_EXTRAS = "notificationExtras";
    public static final String EXTRA_REGISTRATION_ID = "registrationId";
    public static final String EXTRA_CONNECTED = "connected";
    public static final String EXTRA_CMD = "cmd";
    public static final String EXTRA_SEQUENCE = "sequence";
    public static final String EXTRA_ERROR_CODE = "errorCode";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_TAGS = "tags";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case ACTION_MESSAGE: {
                CustomMessage message = new CustomMessage();
                message.title = intent.getStringExtra(EXTRA_TITLE);
                message.message = intent.getStringExtra(EXTRA_MESSAGE);
                message.extra = intent.getStringExtra(EXTRA_EXTRA);
                onMessage(context, message);
                break;
            }
            case ACTION_MULTI_ACTION:
                onMultiActionClicked(context, intent);
                break;
            case ACTION_NOTIFY_ARRIVED:
                onNotifyMessageArrived(context, notification(intent));
                break;
            case ACTION_NOTIFY_DISMISS:
                onNotifyMessageDismiss(context, notification(intent));
                break;
            case ACTION_NOTIFY_OPENED:
                onNotifyMessageOpened(context, notification(intent));
                break;
            case ACTION_REGISTER:
                onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
                break;
            case ACTION_CONNECTED:
                onConnected(context, intent.getBooleanExtra(EXTRA_CONNECTED, false));
                break;
            case ACTION_COMMAND: {
                CmdMessage message = new CmdMessage();
                message.cmd = intent.getIntExtra(EXTRA_CMD, 0);
                message.msg = intent.getStringExtra(EXTRA_MESSAGE);
                onCommandResult(context, message);
                break;
            }
            case ACTION_TAG_RESULT:
                onTagOperatorResult(context, result(intent));
                break;
            case ACTION_CHECK_TAG_RESULT:
                onCheckTagOperatorResult(context, result(intent));
                break;
            case ACTION_ALIAS_RESULT:
                onAliasOperatorResult(context, result(intent));
                break;
            case ACTION_MOBILE_RESULT:
                onMobileNumberOperatorResult(context, result(intent));
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = intent.getStringExtra(EXTRA_NOTIFICATION_EXTRAS);
        return message;
    }

    private static JPushMessage result(Intent intent) {
        JPushMessage message = new JPushMessage();
        message.sequence = intent.getIntExtra(EXTRA_SEQUENCE, 0);
        message.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        message.alias = intent.getStringExtra(EXTRA_ALIAS);
        ArrayList<String> tags = intent.getStringArrayListExtra(EXTRA_TAGS);
        message.tags = tags == null ? null : new LinkedHashSet<>(tags);
        return message;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
