package divider;

import android.content.Context;

/** A line between the items of a list (see app.decor.ListDivider). */
public class ListDivider extends app.decor.ListDivider {

    public ListDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
