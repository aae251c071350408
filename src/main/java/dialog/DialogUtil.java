package dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.common.BuildConfig_;
import com.base.common.ConfigUtil;

import app.text2.StringHelper;
import app.widgets.DialogClickListener;
import dialogs.loading.LoadingDialog;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** A message dialog (title, text, a confirm and a cancel button) and the ways the app makes one. */
public class DialogUtil extends LoadingDialog {

    public String title = "";
    public String message = "";
    public TextView titleView;
    public TextView messageView;

    public DialogUtil(Context context) {
        super(context);
    }

    public DialogUtil(Context context, String title, String message) {
        super(context);
        this.title = title == null ? "" : title;
        this.message = message == null ? "" : message;
    }

    @Override
    public void init() {
        contentLayoutRes = R.layout.prompt_dialog_content;
    }

    @Override
    public void onContentInflated(View contentView) {
        titleView = contentView.findViewById(R.id.prompt_title_text);
        messageView = contentView.findViewById(R.id.prompt_content_text);
        titleView.setText(title);
        titleView.setVisibility(title.length() == 0 ? View.GONE : View.VISIBLE);
        messageView.setText(message);
    }

    /** The line above the buttons ("don't remind me again"), shown once the dialog is. */
    public TextView getTipsView() {
        showTips();
        return (TextView) tipsTitleView;
    }

    /** A dialog with no buttons, shown while the screen waits. */
    public static DialogUtil create(Activity activity) {
        DialogUtil dialog = new DialogUtil(activity, "", QuiteRepresent.getAppString(R.string.core1_loading));
        dialog.setPositive(null, false);
        dialog.setNegative(null, false);
        dialog.setCancelable(false);
        return dialog;
    }

    public static DialogUtil create(Activity activity, int titleRes, int messageRes, int positiveRes,
                                    DialogClickListener listener) {
        DialogUtil dialog = new DialogUtil(activity, QuiteRepresent.getAppString(titleRes),
                QuiteRepresent.getAppString(messageRes));
        dialog.setPositive(QuiteRepresent.getAppString(positiveRes), true);
        dialog.setClickListener(listener);
        return dialog;
    }

    public static DialogUtil createAlert(Activity activity, int titleRes, int messageRes, int positiveRes,
                                         DialogClickListener listener) {
        DialogUtil dialog = create(activity, titleRes, messageRes, positiveRes, listener);
        dialog.show();
        return dialog;
    }

    public static DialogUtil createConfirmDialog(Activity activity, boolean cancelable, String title, String message,
                                                 String positive, String negative, DialogClickListener listener) {
        DialogUtil dialog = new DialogUtil(activity, title, message);
        dialog.setCancelable(cancelable);
        dialog.setPositive(positive, true);
        dialog.setNegative(negative, true);
        dialog.setClickListener(listener);
        return dialog;
    }

    public static DialogUtil showDialog(Activity activity, String title, String message, String positive,
                                        String negative, DialogClickListener listener) {
        DialogUtil dialog = createConfirmDialog(activity, true, title, message, positive, negative, listener);
        dialog.show();
        return dialog;
    }

    /** A message with one button that closes it. */
    public static DialogUtil showDialog(Activity activity, String message) {
        DialogUtil dialog = new DialogUtil(activity, "", message);
        dialog.setNegative(null, false);
        dialog.show();
        return dialog;
    }

    public static void showMessage(Activity activity, String message) {
        showDialog(activity, message);
    }

    public static void showTip(Activity activity, String tip) {
        showDialog(activity, tip);
    }

    /** The app's name and version. */
    public static DialogUtil buildInfoDialog(Activity activity) {
        String name = activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()).toString();
        DialogUtil dialog = new DialogUtil(activity, name, StringHelper.combine("", "") + BuildConfig_.getVersionNumber());
        dialog.setNegative(null, false);
        return dialog;
    }

    /** The notice of the app's configuration. */
    public static DialogUtil buildNoticeDialog(Activity activity) {
        String notice = ConfigUtil.instance().mConfigObject == null ? ""
                : ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("", ""));
        DialogUtil dialog = new DialogUtil(activity, "", notice);
        dialog.setNegative(null, false);
        return dialog;
    }
}
