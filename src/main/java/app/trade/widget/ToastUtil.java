/*
 * Shows a message through the context's BaseActivity popup, so a non-BaseActivity context makes
 * the cast throw.
 */
package app.trade.widget;

import android.content.Context;

import app.search.BaseActivity;

public class ToastUtil {

    public static void showToast(Context context, String msg) {
        BaseActivity base = (BaseActivity) context;
        if (base != null) {
            base.showToastPopWindow(msg);
        }
    }

}
