package app.decor;

import android.content.Context;

import decor.DividerDecoration;

/**
 * The list divider ({@link DividerDecoration}) under the name these screens use.
 */
public class ListDivider extends DividerDecoration {

    public ListDivider(Context context, int orientation) {
        super(context, orientation);
    }
}
