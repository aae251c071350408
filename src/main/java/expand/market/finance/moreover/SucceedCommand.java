/*
 * Lays out a RecyclerView's children in a list as LinearLayoutManager does, except that an
 * IndexOutOfBoundsException thrown during a layout pass is caught and dropped, so that pass does
 * nothing instead of crashing.
 */
package expand.market.finance.moreover;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SucceedCommand extends LinearLayoutManager {

    public SucceedCommand(Context context) {
        super(context);
    }

    public SucceedCommand(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the layout pass is skipped on index errors
        }
    }
}
