package dialog;

import android.content.Context;

import dialogs.loading.LoadingDialog;

/** The app's dialog frame ({@link LoadingDialog}: title, content, buttons) under the name these callers use. */
public abstract class BaseDialog extends LoadingDialog {

    public BaseDialog(Context context) {
        super(context);
    }
}
