package app.ui.touch2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import touch.SwipeAwareViewHolder;
import ui.callback.RangeListener;

@RunWith(RobolectricTestRunner.class)
public class ItemTouchCallbackTest {

    static class Holder extends RecyclerView.ViewHolder implements SwipeAwareViewHolder {
        boolean selected;

        Holder(View v) {
            super(v);
        }

        @Override
        public void onItemSelected() {
            selected = true;
        }

        @Override
        public void onItemClear() {
            selected = false;
        }
    }

    static class Adapter extends RecyclerView.Adapter<Holder> implements RangeListener {
        int from = -1;
        int to = -1;

        @Override
        public Holder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            return new Holder(new View(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 3;
        }

        @Override
        public void onRangeChanged(int original, int offset) {
            from = original;
            to = offset;
        }
    }

    @Test
    public void draggedHolderIsMarkedAndClearedThroughItsItemCallbacks() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new Adapter());
        Holder holder = new Holder(new FrameLayout(list.getContext()));
        ItemTouchCallback callback = new ItemTouchCallback();

        callback.onSelectedChanged(holder, ItemTouchHelper.ACTION_STATE_DRAG);
        assertTrue(holder.selected);
        callback.clearView(list, holder);
        assertFalse(holder.selected);
    }
}
