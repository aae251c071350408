/*
 * Drives RecyclerView drag reordering that must be started from code, since long-press drag and
 * swiping are both off. Grid layouts allow moves in four directions and other layouts only
 * vertical ones. Each accepted move between items of the same view type is reported to the adapter
 * when it implements RangeListener. View holders implementing SwipeAwareViewHolder are told when
 * they are picked up and released.
 */
package app.ui.touch2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.touch.SwipeAwareViewHolder;
import ui.callback.RangeListener;

public class ItemTouchCallback extends ItemTouchHelper.Callback {
    /**
     * Returning false means a drag starts only through an explicit ItemTouchHelper.startDrag call.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags;
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Zero swipe flags, together with swiping being disabled, keep onSwiped from being
        // reached.
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false refuses the move, so both items stay where they are.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        if (recyclerView.getAdapter() instanceof RangeListener) {
            RangeListener stickyHeaderTouchListener = (RangeListener) recyclerView.getAdapter();
            // Passes the from and to adapter positions; this class moves no data and makes no
            // notify call itself.
            stickyHeaderTouchListener.onRangeChanged(source.getAdapterPosition(), target.getAdapterPosition());
        }

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // do nothing
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state triggers onSelected; with swiping off, that is the drag state.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof SwipeAwareViewHolder) {
                SwipeAwareViewHolder swipeAwareViewHolder = (SwipeAwareViewHolder) viewHolder;
                swipeAwareViewHolder.onSelected();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof SwipeAwareViewHolder) {
            SwipeAwareViewHolder holder = (SwipeAwareViewHolder) viewHolder;
            // Runs when the interaction ends, as the counterpart to onSelected.
            holder.onClear();
        }
        super.clearView(recyclerView, viewHolder);
    }
}
