/*
 * Shows download progress for an app update in a DownloadDialog, then opens an installer intent on
 * the downloaded APK. showProgress creates the dialog once and hands it the url and the handler.
 * Integer codes in msg.what then drive the dialog: 0 resets the progress, 1 sets it from arg1, 2
 * clears ObligationTechnical.isDownloading, and 3 starts installation and dismisses the dialog.
 * Installation builds an intent for the file under GTConfig's storage directory and starts it from
 * the current foreground activity.
 */
package app.update3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import app.text2.StringHelper;
import app.ui.download.DownloadDialog;

import com.base.common.BuildConfig_;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R$string;

import java.io.File;

import move.adjustment.expansion.ObligationTechnical;

public class UpdateInstaller {

    /**
     * Name of the APK inside the storage directory. It defaults to BuildConfig_.metaChannel and is
     * read again on each buildInstallIntent call.
     */
    public String apkFileName = BuildConfig_.metaChannel;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Cases 0, 1 and 3 use dialog, so showProgress must have created it before any of
            // those codes arrive. Codes other than 0 to 3 are ignored.
            switch (msg.what) {
                case 0:
                    dialog.showDownloadingState();
                    dialog.progressBar.setProgress(0);
                    dialog.progressText.setText(QuiteRepresent.getAppString(R$string.aircraftdomestic) + StringHelper.combine("", ""));
                    break;
                case 1:
                    dialog.progressBar.setProgress(msg.arg1);
                    dialog.progressText.setText(QuiteRepresent.getAppString(R$string.aircraftdomestic) + msg.arg1 + StringHelper.combine("", ""));
                    break;
                case 2:
                    ObligationTechnical.isDownloading = false;
                    break;
                case 3:
                    // Starts installation before dismissing the dialog. The context passed here is
                    // only used to build the file URI.
                    launchInstallerFor(UpdateInstaller.this, QuiteRepresent.getApp());
                    dialog.dismiss();
                    break;
            }
        }
    };
    public DownloadDialog dialog;

    public final Intent buildInstallIntent(Context context) {
        // If the file does not exist, the returned intent carries only its action, with no data,
        // type or flags.
        File file = new File(GTConfig.instance().getStorageDir() + StringHelper.combine("", "") + apkFileName);
        Intent intent = new Intent(StringHelper.combine("", ""));

        if (file.exists()) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String auth = context.getApplicationContext().getPackageName() + StringHelper.combine("", "");
                uri = FileProvider.getUriForFile(context, auth, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(uri, StringHelper.combine("", ""));
        }

        return intent;
    }

    public final void launchInstaller(Context context) {
        Intent intent = buildInstallIntent(context);
        Activity activity = AppActivities.getSingleton().currentActivity();
        // With no current activity, or one that is finishing, nothing is started.
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(intent);
        }
    }

    public void showProgress(String url) {
        // Only the first call creates and shows a dialog. While the field is set, later calls and
        // their url are ignored.
        if (this.dialog == null) {
            this.dialog = new DownloadDialog(AppActivities.getSingleton().currentActivity(), url, this.handler);
            this.dialog.show();
        }

    }

    /**
     * Static entry point used by handler code 3.
     */
    public static void launchInstallerFor(UpdateInstaller installer, Context context) {
        installer.launchInstaller(context);
    }

}
