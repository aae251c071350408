/*
 * A frameless loading dialog with a progress bar and an optional message, tracked through one
 * static instance. createFull builds it, shows it when the context is a non-finishing activity,
 * stretches its window to screen size with no dimming, and stores it in instance. dismissCurrent
 * and every dismiss clear that field. show arms a two-minute timeout that dismisses the dialog,
 * and detaching from the window cancels any pending timeout.
 */
package app.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.device2.DeviceHelper;

import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;
import hyh.ph.bn.R$style;

public class LoadingDialog extends Dialog {
    /**
     * Applied only to dialogs built without a message, and only if set before construction.
     */
    public static Drawable indeterminateDrawable;
    /**
     * Last dialog from createFull or showForActivity. Dismissing any LoadingDialog sets it to
     * null, even if it points to a different dialog.
     */
    public static LoadingDialog instance;

    public ViewGroup frameLayout;
    public ProgressBar progressBar;
    public TextView messageView;

    // 超时后自动关闭
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message dismisses the dialog; show sends what 1 after 120000 ms.
            dismiss();
        }
    };

    /**
     * haveMessage chooses the layout, which can't change later.
     */
    public LoadingDialog(Context context, boolean haveMessage) {
        super(context, R$style.dialog_loading_bar_no_frame);

        initView(haveMessage);
    }

    /** A loading dialog showing the message (none when empty), cancelable or not. */
    public LoadingDialog(Context context, CharSequence message, boolean cancelable) {
        // Whether the message is empty decides the layout before setMessage fills or hides
        // messageView.
        this(context, !TextUtils.isEmpty(message));
        setMessage(message);
        setCancelable(cancelable);
    }

    /**
     * Does nothing when no dialog is tracked.
     */
    public static void dismissCurrent() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public static LoadingDialog getInstance() {
        return instance;
    }

    /**
     * showLoading is used as the cancelable flag, so true lets a cancel reach the listener.
     */
    public static LoadingDialog createFull(Context context, CharSequence title,
                                           CharSequence message, boolean showLoading, DialogInterface.OnCancelListener listener) {
        // Treats null and "" as no message, which selects the layout without a message view.
        boolean haveMessage = null != message && !"".equals(message);
        LoadingDialog dialog = new LoadingDialog(context, haveMessage);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(showLoading);
        dialog.setOnCancelListener(listener);
        // The context must be an Activity because of the cast. When it is finishing, the dialog is
        // not shown, but the window is still sized and instance is still set.
        if (null != context
                && !((Activity) context).isFinishing()
                && !dialog.isShowing()) {
            dialog.show();
        }

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Zero dim leaves the content behind undarkened.
        params.dimAmount = 0.00f;

        // Width and height are set to the full screen size reported by DeviceHelper.
        int h = DeviceHelper.getInstance().getScreenHeight(context);
        int w = DeviceHelper.getInstance().getScreenWidth(context);
        params.height = h;
        params.width = w;


        window.setAttributes(params);

        instance = dialog;

        return dialog;
    }

    public static void showForActivity(Activity activity) {
        if (null != activity) {
            // Empty title and message give the no-message layout; it is made non-cancelable after
            // creation.
            instance = LoadingDialog.createWithMessage(activity, "", "");
            instance.setCancelable(false);
        }
    }

    public static LoadingDialog createSimple(Context context) {
        // Null message means the no-message layout; not cancelable and with no cancel listener.
        return createWithMessage(context, null, null);
    }

    public static LoadingDialog createWithMessage(Context context, CharSequence title,
                                                  CharSequence message) {
        return createFull(context, title, message, false, null);
    }

    public final void initView(boolean haveMessage) {
        LayoutInflater inflater = getLayoutInflater();
        // Without an inflater no content is added and the view fields stay null.
        if (inflater == null) {
            return;
        }
        // The no-message layout is inflated first and replaced when a message is wanted.
        View contentView = inflater.inflate(R$layout.heclean, null, false);
        if (haveMessage) {
            contentView = inflater.inflate(R$layout.hisbetween, null, false);
        }

        if (null == contentView) {
            return;
        }

        frameLayout = (ViewGroup) contentView.findViewById(R$id.loading_framelayout);
        progressBar = (ProgressBar) contentView.findViewById(R$id.loading_progress);
        messageView = (TextView) contentView.findViewById(R$id.loading_message);
        if (!haveMessage && indeterminateDrawable != null) {
            progressBar.setIndeterminateDrawable(indeterminateDrawable);
        }
        // Sets defaults of no title, cancelable and no listener; constructors and createFull
        // override them afterwards.
        setTitle(null);
        setCancelable(true);
        setOnCancelListener(null);
        addContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void dismiss() {
        instance = null;
        // Dialog.dismiss throws IllegalArgumentException when its window is no longer attached,
        // such as after the activity has gone; here that is swallowed.
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            // ignored
        }
    }

    public void setMessage(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending timeout so a detached dialog isn't dismissed later and the handler
        // stops referencing it.
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void show() {
        super.show();
        // Each show queues another timeout, so repeated shows leave several pending; the earliest
        // one dismisses.
        timeoutHandler.sendEmptyMessageDelayed(1,2*60*1000);
    }

    public ViewGroup getFrameLayout() {
        return frameLayout;
    }
}
