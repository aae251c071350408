package app.dialogs;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.ui.download.DownloadDialog;

import hyh.ph.bn.R;

/**
 * 升级框：显示升级标题，点击立即升级后下载安装包并显示进度与已下载大小；
 * 强制升级时不能关闭。
 */
public class RestartDialog extends DownloadDialog {

    public TextView sizeText;
    public String title;
    public boolean mandatory;

    public RestartDialog(Context context, String url, String title, Handler handler, boolean mandatory) {
        super(context, url, handler);
        this.title = title;
        this.mandatory = mandatory;
        setCancelable(!mandatory);
    }

    @Override
    public void onContentInflated(View content) {
        super.onContentInflated(content);
        sizeText = content.findViewById(R.id.tv_download_size);
        if (sizeText == null) {
            sizeText = progressText;
        }
        if (title != null && titleText != null) {
            titleText.setText(title);
        }
        if (mandatory) {
            closeLayout.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        }
    }
}
