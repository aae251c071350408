package decor;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** A line between the items of a list (orientation 0 across, 1 down). */
public class ListDividerDecoration extends decoration.ListDividerDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    /** The line drawn between the items. */
    public void setDivider(Drawable divider) {
        setDrawable(divider);
    }
}
