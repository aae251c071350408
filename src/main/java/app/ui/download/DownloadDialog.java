/*
 * Shows an upgrade prompt built on LoadingDialog and, once the user confirms, hands the download
 * to a background service. init picks the content layout and the side padding, and
 * onContentInflated binds the views and click handlers. The upgrade click either starts the
 * download or is passed to actionListener, depending on downloadMode. The URL and the result
 * Handler given at construction reach the service through an Intent. The Handler itself is
 * registered in ActivityRegistry under the string that the registry returns.
 */
package app.ui.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.device2.DeviceHelper;
import app.log2.LogUtil;
import app.text2.StringHelper;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import dialogs.loading.LoadingDialog;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.io.File;

import registry.ActivityRegistry;
import move.adjustment.expansion.ObligationTechnical;
import guard.ClickGuard;
import netutil.NetworkUtil;

/**
 * 升级下载对话框
 */
public class DownloadDialog extends LoadingDialog {
    public ProgressBar progressBar;
    public TextView progressText,titleText,contentText,instantUpgradeText;
    public OnActionListener actionListener;

    /**
     * When true, the upgrade click starts the download; when false, it goes to actionListener
     * instead.
     */
    public boolean downloadMode = true;
    public String downloadUrl;
    public Handler resultHandler;

    public ImageView iconView;
    public View downloadLayout;

    public DownloadDialog(Context context, String url, Handler result) {
        super(context);

        downloadUrl = url;
        resultHandler = result;
        current = this;
    }

    @Override
    public void onContentInflated(View content) {
        // The inherited action bar is hidden and the close area is shown, so the user closes the
        // dialog through closeButton.
        actionBar.setVisibility(View.GONE);
        closeLayout.setVisibility(View.VISIBLE);
        progressBar = content.findViewById(R.id.download_progressbar);
        titleText = content.findViewById(R.id.tv_title);
        contentText = content.findViewById(R.id.tv_content);
        downloadLayout = content.findViewById(R.id.ll_download);
        iconView = content.findViewById(R.id.down_icon);
        instantUpgradeText = content.findViewById(R.id.tv_instant_upgrade);
        progressText = content.findViewById(R.id.tv_progressbar);

        // Both clicks go to onClick below, which branches on the view id.
        instantUpgradeText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        closeButton.setVisibility(View.VISIBLE);

        //设置文本为不可编辑
        contentText.setKeyListener(null);
    }

    @Override
    public void init() {
        contentLayoutRes = R.layout.publishrelevant;

        // 15 dp scaled by the screen density; at density 3.0 this gives 45 px of padding on the
        // left and right.
        int padding=(int) (15 * DeviceHelper.getInstance().getDensity(activity));
        setPadding2(padding,0,padding,0);
    }

    public void startDownload(String url, Handler result) {
        try {
            LogUtil.info(StringHelper.combine("", "") + url);
            // The storage directory is created if it is missing, before the service starts.
            File localSavePath = new File(GTConfig.instance().getStorageDir());
            if (!localSavePath.exists()) {
                localSavePath.mkdirs();
            }
            startDownloadService(url, result);
        } catch (Exception e) {
            LogUtil.trace(e);
            // A failure while preparing the directory is logged, and the service is started
            // anyway.
            startDownloadService(url, result);
        }
    }

    public final void startDownloadService(String url, Handler result) {
        Intent it = new Intent();
        Bundle bd = new Bundle();
        bd.putString(StringHelper.combine("", ""), url);
        // The Handler is stored in ActivityRegistry, and only the String returned by register goes
        // into the Bundle.
        bd.putString(StringHelper.combine("", ""), ActivityRegistry.register(result));
        it.putExtras(bd);
        // The Intent targets ObligationTechnical and is started from the activity that
        // AppActivities reports as current.
        it.setClass(AppActivities.getSingleton().currentActivity(), ObligationTechnical.class);
        AppActivities.getSingleton().currentActivity().startService(it);
    }

    //更新说明文字
    public void showDownloadingState(){
        // Swaps the title and the icon and hides the upgrade button, so the views must already be
        // bound by onContentInflated.
        titleText.setText(QuiteRepresent.getAppString(R.string.tournamentathlete));
        iconView.setImageResource(R.mipmap.pocketodds);
        instantUpgradeText.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks are dropped, so one burst of taps cannot start two downloads.
        if(ClickGuard.isFastClick()) return;

        int id=v.getId();
        if (id == R.id.close_btn || id == R.id.tv_upgrade_later) {
            dismiss();
        } else if (id == R.id.tv_instant_upgrade) {
            // With no network, the click is ignored and the dialog stays open.
            if (!NetworkUtil.checkNetwork()) return;
            if (downloadMode) {
                downloadLayout.setVisibility(View.VISIBLE);
                actionBar.setVisibility(View.GONE);
                // Once the download has started, back presses and outside taps no longer close the
                // dialog.
                setCancelable(false);
                startDownload(downloadUrl, resultHandler);
            } else if (actionListener != null) actionListener.onAction(id);
        }
    }

    public interface OnActionListener {
        /**
         * Receives the id of the clicked view, which here is the instant-upgrade id.
         */
        void onAction(int leftOrRight);
    }
}
