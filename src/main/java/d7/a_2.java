package d7;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Draws a divider between a list's rows (AndroidX's {@link DividerItemDecoration}); 1 is vertical.
 */
public class a_2 extends DividerItemDecoration {

    public a_2(Context context, int orientation) {
        super(context, orientation);
    }

    /** The divider to draw (the same as {@link #setDrawable}). */
    public void d(Drawable drawable) {
        setDrawable(drawable);
    }
}
