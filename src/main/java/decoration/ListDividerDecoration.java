package decoration;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** A line between the items of a list (orientation 0 across, 1 down). */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
