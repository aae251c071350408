package notice;

import app.search.BaseActivity;

/** Shows a short message on a screen (its toast pop-up). */
public final class DialogUtil {

    private DialogUtil() {
    }

    public static void showMessage(BaseActivity activity, String message) {
        if (activity != null) {
            activity.showToastPopWindow(message);
        }
    }
}
