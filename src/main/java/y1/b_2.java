package y1;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resource helpers (AndroidX's {@link ContextCompat}).
 */
public class b_2 {

    /** The drawable resource (the same as {@link ContextCompat#getDrawable}). */
    public static Drawable d(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
