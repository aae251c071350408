package app.motion;

import android.view.MotionEvent;

/**
 * Reading touch events.
 */
public final class MotionCompat {

    private MotionCompat() {
    }

    /** The event's action without the pointer index. */
    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }
}
