/*
 * Shows a simple prompt dialog on top of LoadingDialog: showDialog stores a new instance in the
 * inherited current field and shows it. init sets the content layout, the negative label and the
 * padding. onContentInflated then labels the positive button with the title argument, fills in the
 * message and routes both buttons to onClick. On the positive button, onClick either passes the
 * button id to the callback or, when finishOnConfirm is set, switches the registered
 * WoundPastActivity's tab and finishes a different host activity with result 120.
 */
package ui.dialog4;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.device2.DeviceHelper;
import dialogs.loading.LoadingDialog;
import registry.ActivityRegistry;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import move.incorporate.approximately.ie.WoundPastActivity;

import ixdano.remainder.FamilyStop;

/**
 * 简单提示框
 */
public class MessageDialog extends LoadingDialog {

    public TextView contentText;

    public String message;
    public String title;
    /**
     * When true and no callback is given, confirming switches the registered WoundPastActivity's
     * tab and finishes the host; showDialog always passes false.
     */
    public boolean finishOnConfirm;

    public DialogClickListener callback;

    public MessageDialog(Context context, boolean finishOnConfirm, String message, String title, DialogClickListener callback) {
        super(context);
        this.finishOnConfirm = finishOnConfirm;
        this.message = message;
        this.title = title;
        this.callback = callback;
    }

    /**
     * 展示提示框
     */
    public static void showDialog(Activity activity, String message, String title, DialogClickListener callback) {
        current = new MessageDialog(activity, false, message, title, callback);
        current.show();
    }

    public static void show3(Activity activity, String message, String title, DialogClickListener callback) {
        showDialog(activity, message, title, callback);
    }

    /**
     * 初始化ui
     */
    @Override
    public void init() {
        this.contentLayoutRes = R.layout.neverthelessdebt;
        this.negativeText = QuiteRepresent.getAppString(R.string.preparationhorse);

        // Horizontal padding of 15 density-independent units, scaled to pixels by the device
        // density; top and bottom stay 0.
        int padding = (int) (DeviceHelper.getInstance().getDensity(activity) * 15);
        setPadding2(padding, 0, padding, 0);
    }

    /**
     * 内容view 加载完成
     */
    @Override
    public void onContentInflated(View contentView) {
        // The positive button's label comes from the title argument, not from a dialog heading.
        this.positiveText = title;

        contentText = (TextView) contentView.findViewById(R.id.dialog_content_text);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);

        // An empty message keeps whatever text the inflated layout already holds.
        if (message.length() > 0) {
            contentText.setText(message);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Disabling the tapped button first makes further taps ignored while the dialog closes.
        v.setClickable(false);
        v.setEnabled(false);

        dismiss();

        int id = v.getId();

        if (id == R.id.action_btn_pos) {
            dismiss();
            // A non-null callback takes over completely, so finishOnConfirm is only consulted when
            // callback is null.
            if (callback != null) {
                callback.onClick(v.getId());
            } else {
                dismiss();

                if (this.finishOnConfirm) {

                    // The registry key is the class's simple name with FamilyStop.mainNum
                    // appended; a null result just skips the tab switch.
                    WoundPastActivity activity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class
                            .getSimpleName() + FamilyStop.mainNum);
                    if (activity != null) {
                        activity.switchTab(StringHelper.combine("", ""), "");
                    }
                    // A host that is itself a WoundPastActivity only gets the tab switch; any
                    // other host is closed and returns result code 120 to its caller.
                    if (!(this.activity instanceof WoundPastActivity)) {
                        this.activity.setResult(120);
                        this.activity.finish();
                    }
                }
            }
        } else if (id == R.id.action_btn_neg) {
            dismiss();
        }
    }
}
