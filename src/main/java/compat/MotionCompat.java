package compat;

import android.view.MotionEvent;

/**
 * Motion event helpers.
 */
public final class MotionCompat {

    private MotionCompat() {
    }

    /** The action without the pointer index bits. */
    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }
}
