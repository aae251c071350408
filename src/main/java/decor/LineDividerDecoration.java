package decor;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** A divider line between list items ({@link app.decor.DividerItemDecoration}); orientation 0 across, 1 down. */
public class LineDividerDecoration extends app.decor.DividerItemDecoration {

    public LineDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    public void setDivider(Drawable divider) {
        setDrawable(divider);
    }
}
