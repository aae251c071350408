/*
 * Extends the drawable overlay contract with adding and removing whole views.
 */
package app.transition.compat;

import android.view.View;

public interface ViewGroupOverlayImpl extends app.transition.compat.OverlayImpl {

    void add(View view);

    void remove(View view);
}
