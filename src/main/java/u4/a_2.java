package u4;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A picker shown in a dialog at the bottom of the screen: t() shows it, f() dismisses it.
 */
public abstract class a_2 {

    public final Context context;
    public Dialog dialog;
    public boolean outSideCancelable = true;

    public a_2(Context context) {
        this.context = context;
    }

    /** The picker's content, made once when it is first shown. */
    public abstract View createContentView();

    public Dialog getDialog() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(createContentView());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        return dialog;
    }

    /** Shows the picker. */
    public void t() {
        getDialog().show();
    }

    /** Dismisses the picker. */
    public void f() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
