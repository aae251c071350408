package popup;

import android.app.Activity;

import app.widgets.DialogClickListener;

import dialogs.DialogUtil;

import dialogs.loading.LoadingDialog;

/**
 * Makes the app's confirm dialogs: a title, a message and the two action buttons, whose clicks go
 * to the listener ({@link DialogUtil}).
 */
public class DialogFactory {

    public static LoadingDialog createDialog(Activity activity, String title, String message, DialogClickListener listener) {
        return DialogUtil.createDialog(activity, title, message, listener);
    }
}
