/*
 * Runs on the UI thread: closes the current loading dialog, then opens PrayChristianActivity for a
 * result. The activity, the int extra and the request code all come from the timer task.
 */
package com.base.common;

import android.content.Intent;

import app.text2.StringHelper;
import app.widgets.LoadingDialog;
import run.believe.sentence.PrayChristianActivity;

public class ActivityManagerStartActivityTask implements Runnable {
    private final ActivityManagerTimerTask timerTask;

    public ActivityManagerStartActivityTask(final ActivityManagerTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        LoadingDialog.dismissCurrent();
        Intent intent = new Intent(timerTask.activity, PrayChristianActivity.class);
        intent.putExtra(StringHelper.combine("",""), timerTask.extra);
        timerTask.activity.startActivityForResult(intent, timerTask.requestCode);
    }
}
