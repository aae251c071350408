/*
 * Implements OverlayImpl for one View by forwarding drawable adds and removes to the platform
 * ViewOverlay fetched once when constructed.
 */
package app.transition.compat;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

public class ViewOverlayApi14 implements OverlayImpl {

    public final ViewOverlay overlay;

    public ViewOverlayApi14(View view) {
        overlay = view.getOverlay();
    }

    @Override
    public void add(Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void remove(Drawable drawable) {
        overlay.remove(drawable);
    }
}
