package d5;

import android.app.Activity;

import app.probe.ImageRequest;

/**
 * Status bar settings of a screen, chained (a thin joint over app.probe.ImageRequest):
 * f0(activity) starts them, X the bar colour, Z dark bar text, s fit under the bar,
 * K dark navigation-bar icons, F applies them.
 */
public class f_2 {

    public final ImageRequest request;

    public f_2(ImageRequest request) {
        this.request = request;
    }

    public static f_2 f0(Activity activity) {
        return new f_2(ImageRequest.with(activity));
    }

    public f_2 X(int colorRes) {
        request.statusBarColor(colorRes);
        return this;
    }

    public f_2 Z(boolean dark) {
        request.statusBarDarkFont(dark);
        return this;
    }

    public f_2 s(boolean fits) {
        request.fitsSystemWindows(fits);
        return this;
    }

    public f_2 K(boolean dark) {
        request.navigationBarDarkIcon(dark);
        return this;
    }

    public void F() {
        request.init();
    }
}
