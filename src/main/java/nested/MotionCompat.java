package nested;

import android.view.MotionEvent;

/**
 * Motion event helpers (see compat.MotionCompat).
 */
public final class MotionCompat {

    private MotionCompat() {
    }

    /** The action without the pointer index bits. */
    public static int getActionMasked(MotionEvent event) {
        return compat.MotionCompat.getActionMasked(event);
    }
}
