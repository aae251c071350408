package app.probe;

import android.app.Activity;

/**
 * The status bar settings ({@link ImageRequest}) under their shrunk names: f0 takes the screen,
 * X the bar colour, Z dark icons, K fits-system-windows, F applies them.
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

    public f_2 Z(boolean darkFont) {
        request.statusBarDarkFont(darkFont);
        return this;
    }

    public f_2 K(boolean fits) {
        request.fitsSystemWindows(fits);
        return this;
    }

    public void F() {
        request.init();
    }
}
