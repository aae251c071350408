package ui.widget.refresh.list;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshRecyclerViewTest {

    static class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count = 3;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    @Test
    public void listGetsHeaderAndFooterAndRefreshesOnce() {
        RefreshRecyclerView list = new RefreshRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new Items());
        assertEquals(5, list.getAdapter().getItemCount());
        list.setLoadingMoreEnabled(false);
        assertEquals(4, list.getAdapter().getItemCount());

        final int[] refreshes = {0};
        list.setLoadingListener(new RefreshRecyclerView.LoadListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }

            @Override
            public void onLoadMore() {
            }
        });
        list.setRefreshing(true);
        list.setRefreshing(true);
        assertEquals(1, refreshes[0]);
        list.refreshComplete();
        assertEquals(RefreshRecyclerView.STATE_NORMAL, list.headerState);
    }

    @Test
    public void footerTellsWhenNothingMore() {
        RefreshRecyclerView list = new RefreshRecyclerView(RuntimeEnvironment.getApplication());
        list.setNoMore(true);
        assertEquals(list.getResources().getString(hyh.ph.bn.R.string.refresh_no_more), list.footerView.getText().toString());
        list.setFootViewVisibility(false);
        assertEquals(View.GONE, list.footerView.getVisibility());
    }
}
