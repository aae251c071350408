package app.widgets;

import android.app.Activity;

/** Shows and hides the app's loading dialog ({@link LoadingDialog}) over a screen. */
public class LoadingHelper {

    public static void show(Activity activity) {
        LoadingDialog.dismissCurrent();
        LoadingDialog.showForActivity(activity);
    }

    public static void dismiss() {
        LoadingDialog.dismissCurrent();
    }
}
