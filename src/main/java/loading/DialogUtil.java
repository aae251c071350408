package loading;

import android.content.Context;

import app.widgets.LoadingDialog;

/**
 * 等待框（即 {@link LoadingDialog}，不带文字）。
 */
public class DialogUtil extends LoadingDialog {

    public DialogUtil(Context context) {
        super(context, false);
    }

    public static DialogUtil create(Context context) {
        return new DialogUtil(context);
    }
}
