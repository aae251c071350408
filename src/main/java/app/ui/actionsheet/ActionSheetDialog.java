/*
 * Builds a cancelable dialog anchored to the screen bottom from an inflated layout with two
 * buttons, and sends clicks to one listener. The constructor creates the dialog at once.
 * dismissDialog drops it, and showDialog rebuilds it when needed, so each show after a dismiss
 * gets a freshly inflated view. Only the delete button reaches the listener, and a click on either
 * bound button closes the dialog.
 */
package app.ui.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.device2.DeviceHelper;

import hyh.ph.bn.R;

public class ActionSheetDialog implements View.OnClickListener {
    public final Context context;
    /**
     * Null after dismissDialog until showDialog or createDialog builds a new one.
     */
    public Dialog dialog;

    public OnOptionSelectedListener listener;

    public ActionSheetDialog(Context context) {
        this.context = context;
        createDialog();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Also called from showDialog after a dismissal, and each call inflates a new layout and binds
     * both buttons again.
     */
    public final void createDialog() {
        View layout = View.inflate(context, R.layout.toneear, null);
        bindButtons(layout);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.dialog = new Dialog(context, R.style.dialog_no_title);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setContentView(layout, layoutParams);
        Window window = this.dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            // The width is set to the full screen width from DeviceHelper, so the sheet spans edge
            // to edge at the bottom.
            params.width = DeviceHelper.getInstance().getScreenWidth(context);
            window.setAttributes(params);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }

    public final void bindButtons(View layout) {
        layout.findViewById(R.id.tv_delete).setOnClickListener(this);
        layout.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void showDialog() {
        if (this.dialog == null)
            createDialog();
        this.dialog.show();
    }

    @Override
    public void onClick(View view) {
        // The listener runs before the dialog is dismissed, so it can still use the dialog passed
        // to it. The cancel button skips the listener and only dismisses.
        if (null != listener && view.getId() == R.id.tv_delete) {
            listener.onOptionSelected(this, view);
        }
        dismissDialog();
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public ActionSheetDialog setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(ActionSheetDialog dialog, View button);
    }
}
