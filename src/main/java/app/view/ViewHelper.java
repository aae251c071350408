package app.view;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View helpers over the compat library.
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    public static Rect getClipBounds(View view) {
        return ViewCompat.getClipBounds(view);
    }

    public static void setClipBounds(View view, Rect clip) {
        ViewCompat.setClipBounds(view, clip);
    }
}
