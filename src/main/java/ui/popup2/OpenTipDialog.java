/*
 * Shows a tip dialog offering to open the app's screen through NotificationHelper, and registers
 * itself as LoadingDialog.current when created. Its content layout gets horizontal padding scaled
 * by screen density, the action bar is hidden and the close control is shown. Clicks first pass a
 * rapid-click guard, then either dismiss the dialog or open the screen and dismiss.
 */
package ui.popup2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.device2.DeviceHelper;

import dialogs.loading.LoadingDialog;

import guard.ClickGuard;

import hyh.ph.bn.R;

import app.notify.NotificationHelper;

public class OpenTipDialog extends LoadingDialog {
    public TextView tvOpen;

    public OpenTipDialog(Context context) {
        super(context);
        LoadingDialog.current = this;
    }

    @Override
    public void init() {
        this.contentLayoutRes = R.layout.awfulprove;
        // Converts 15 into pixels with the device density; for example, density 3 gives 45.
        int padding = (int) (15.0f * DeviceHelper.getInstance().getDensity(this.activity));
        setPadding2(padding, 0, padding, 0);
    }

    @Override
    public void onContentInflated(View view) {
        this.actionBar.setVisibility(View.GONE);
        this.closeLayout.setVisibility(View.VISIBLE);
        this.tvOpen = (TextView) view.findViewById(R.id.tv_open);
        this.tvOpen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isRapidClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.close_btn) {
            dismiss();
        } else if (id == R.id.tv_open) {
            NotificationHelper.openAppScreen(this.activity);
            dismiss();
        }
    }
}
