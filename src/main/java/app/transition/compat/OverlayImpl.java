/*
 * Adds and removes drawables on a view overlay; ViewOverlayApi14 implements it.
 */
package app.transition.compat;

import android.graphics.drawable.Drawable;

public interface OverlayImpl {

    void add(Drawable drawable);

    void remove(Drawable drawable);
}
