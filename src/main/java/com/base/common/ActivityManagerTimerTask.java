/*
 * Holds an activity, an int extra and a request code. When the Timer fires, on its own background
 * thread, it posts an ActivityManagerStartActivityTask to the activity's UI thread.
 */
package com.base.common;

import android.app.Activity;

import java.util.TimerTask;

public class ActivityManagerTimerTask extends TimerTask {
    public final Activity activity;
    public final int extra;
    public final int requestCode;

    public ActivityManagerTimerTask(final Activity activity, final int extra, int requestCode) {
        this.activity = activity;
        this.extra = extra;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ActivityManagerStartActivityTask(this));
    }
}
