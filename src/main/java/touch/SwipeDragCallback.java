/*
 * Drives drag and swipe gestures for a RecyclerView through ItemTouchHelper, forwarding each move
 * and swipe to a SelectionListener. Holders that implement PositionListener get onStart when a
 * gesture begins and onEnd when their view is cleared. Long-press drag and built-in swipe are
 * turned off, so gestures begin only when startDrag or startSwipe is called on the
 * ItemTouchHelper.
 */
package touch;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.callback6.PositionListener;
import app.history.SelectionListener;

/**
 * swipe or drag call back
 */
public class SwipeDragCallback extends ItemTouchHelper.Callback {

    public final SelectionListener swipeListener;

    public SwipeDragCallback(SelectionListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state, drag or swipe, counts as a start.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof PositionListener) {
                PositionListener itemViewHolder = (PositionListener) viewHolder;
                itemViewHolder.onStart();
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Alpha is reset after the base cleanup because onChildDraw fades swiped items by setting
        // it directly.
        super.clearView(recyclerView, viewHolder);

        // normal status
        viewHolder.itemView.setAlpha(1.0F);

        if (viewHolder instanceof PositionListener) {
            PositionListener itemViewHolder = (PositionListener) viewHolder;
            itemViewHolder.onEnd();
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Items may only swap with items of the same view type; returning true lets
        // ItemTouchHelper go on to call onMoved.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grids drag in all four directions with no swipe; other layouts drag vertically and swipe
        // horizontally.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder source, int fromPos, RecyclerView.ViewHolder target,
                  int toPos, int x, int y) {
        super.onMoved(recyclerView, source, fromPos, target, toPos, x, y);

        // Reports the from and to adapter positions after the base handling, e.g. moving the third
        // item to the top gives 2 and 0.
        swipeListener.matchesPair(fromPos, toPos);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The swipe direction is not passed on, only the adapter position.
        swipeListener.onItemSelected(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  float dX, float dY, int actionState,
                                  boolean isCurrentlyActive) {
        // Swipes are drawn here: alpha falls linearly with distance, e.g. a dX of -100 on a 400 px
        // wide item gives 0.75, reaching 0 at a full width; drags use the default drawing.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // fade the item out while it is swiped away
            float alpha = 1.0F - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);

            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState,
                    isCurrentlyActive);
        }
    }
}
