package decor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A list divider (androidx DividerItemDecoration) drawn with a drawable or a one pixel line of a colour.
 */
public class DividerDecoration extends DividerItemDecoration {

    /** @param orientation 0 horizontal, 1 vertical */
    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    public void setDivider(Drawable drawable) {
        if (drawable != null) {
            setDrawable(drawable);
        }
    }

    public void setDivider(int color) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(color);
        line.setSize(1, 1);
        setDrawable(line);
    }
}
