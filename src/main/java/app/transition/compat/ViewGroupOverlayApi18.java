/*
 * Implements ViewGroupOverlayImpl by forwarding each drawable and view add or remove to the
 * platform ViewGroupOverlay of one ViewGroup. The overlay is fetched once in the constructor and
 * reused for every call.
 */
package app.transition.compat;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

public class ViewGroupOverlayApi18 implements ViewGroupOverlayImpl {

    public final ViewGroupOverlay overlay;

    public ViewGroupOverlayApi18(ViewGroup group) {
        overlay = group.getOverlay();
    }

    @Override
    public void add(Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void remove(Drawable drawable) {
        overlay.remove(drawable);
    }

    @Override
    public void add(View view) {
        overlay.add(view);
    }

    @Override
    public void remove(View view) {
        overlay.remove(view);
    }
}
