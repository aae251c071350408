/*
 * Lays out a vertical list whose measured height comes from the first item alone, while the width
 * comes straight from the width spec.
 */
package accomplish.increasingly.back;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DeadSpecies extends LinearLayoutManager {

    protected DeadSpecies() {
        super(null);
    }

    // Sizes to the width spec and the height of the first item
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Position 0 must exist in the adapter. For example, a 1080 width spec and a first item
        // measuring 120 tall give 1080 by 120, whatever the item count.
        View view = recycler.getViewForPosition(0);
        if (view == null) {
            return;
        }
        view.measure(widthSpec, heightSpec);
        int measuredWidth = View.MeasureSpec.getSize(widthSpec);
        int measuredHeight = view.getMeasuredHeight();
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
