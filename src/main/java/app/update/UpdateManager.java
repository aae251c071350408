/*
 * Shows an update progress dialog and launches the system installer for a downloaded APK. The show
 * methods create a RestartDialog only when none exists yet and the current activity is a
 * WoundPastActivity or EmissionEconomyActivity, handing it updateHandler. Messages on that handler
 * drive the dialog: what 0 resets the bar, 1 reports progress, 2 clears
 * ObligationTechnical.isDownloading, and 3 starts the install and dismisses the dialog. The
 * install intent points at the file named apkName under GTConfig's storage dir and is started from
 * the current activity.
 */
package app.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.base.common.BuildConfig_;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R$string;

import java.io.File;

import app.dialogs.RestartDialog;
import app.text2.StringHelper;

import move.adjustment.expansion.ObligationTechnical;
import move.incorporate.approximately.ie.WoundPastActivity;
import move.procedure.guideline.EmissionEconomyActivity;

public class UpdateManager {
    /**
     * File name of the APK under the storage dir.
     */
    public String apkName = BuildConfig_.metaChannel;
    /**
     * 更新进度条
     */
    public RestartDialog progressDialog;

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * UpdateManager, and messages run there.
     */
    @SuppressLint("HandlerLeak")
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Cases 0, 1 and 3 dereference progressDialog, so these messages must only
                    // arrive after a show method has created it.
                    progressDialog.progressBar.setProgress(0);
                    break;
                case 1:

                    progressDialog.progressBar.setProgress(msg.arg1);
                    progressDialog.progressText.setText(msg.arg1 + QuiteRepresent.getAppString(R$string.mustquality));
                    long bytes = msg.getData().getLong(StringHelper.combine("", ""));
                    long bytesMax = msg.getData().getLong(StringHelper.combine("", ""));
                    // Byte counts are divided by 1024 twice to get megabytes; for example, 5242880
                    // bytes shows as 5.0.
                    progressDialog.sizeText.setText(QuiteRepresent.getAppString(R$string.spreadcomplaint, bytes / 1024f / 1024f, bytesMax / 1024f / 1024f));
                    break;

                case 2:
                    ObligationTechnical.isDownloading = false;
                    break;
                case 3:

                    // The installer is started before the dialog is dismissed.
                    UpdateManager.runInstall(UpdateManager.this, QuiteRepresent.getApp());

                    progressDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Does nothing while a dialog already exists; progressDialog is never set back to null in this
     * class, so later calls show nothing. Differs from showOptional only in passing true to
     * RestartDialog.
     */
    public void showMandatory(String title, String description) {
        if (null == progressDialog && (AppActivities.getSingleton().currentActivity()
                instanceof WoundPastActivity || AppActivities.getSingleton().currentActivity()
                instanceof EmissionEconomyActivity)) {
            progressDialog = new RestartDialog(AppActivities.getSingleton().currentActivity(), description, title, updateHandler, true);
            progressDialog.show();
        }
    }

    public void showOptional(String title, String description) {
        if (null == progressDialog && (AppActivities.getSingleton().currentActivity()
                instanceof WoundPastActivity || AppActivities.getSingleton().currentActivity()
                instanceof EmissionEconomyActivity)) {
            progressDialog = new RestartDialog(AppActivities.getSingleton().currentActivity(), description, title, updateHandler, false);
            progressDialog.show();
        }
    }


    /**
     * Static entry point used by the handler's what 3 case.
     */
    public static void runInstall(UpdateManager manager, Context context) {
        manager.startInstall(context);
    }

    public final Intent buildInstallIntent(Context context) {
        // Path is the storage dir, then a string from StringHelper.combine, then apkName.
        File apkFile = new File(GTConfig.instance().getStorageDir() + StringHelper.combine("", "") + apkName);
        Intent intent = new Intent(StringHelper.combine("", ""));
        // For a missing file, the bare action intent is returned with no data or flags, and
        // startInstall still launches it.
        if (!apkFile.exists()) {
            return intent;
        }

        Uri uri = null;

        //7.0
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24, other apps can't open a file URI, so a FileProvider content URI is
            // used. The read grant lets the installer open it. The authority is the package name
            // plus a suffix.
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + StringHelper.combine("", ""), apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            // Before API 24 a plain file URI is accepted.
            uri = Uri.fromFile(apkFile);
        }
        // NEW_TASK lets the intent be started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, StringHelper.combine("", ""));

        return intent;
    }

    public final void startInstall(Context context) {
        Intent intent = buildInstallIntent(context);

        Activity activity = AppActivities.getSingleton().currentActivity();

        // The install is skipped without notice when there is no current activity or it is
        // finishing.
        if (null != activity && !activity.isFinishing()) {
            activity.startActivity(intent);
        }
    }
}
