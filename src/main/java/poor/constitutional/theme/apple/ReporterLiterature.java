package poor.constitutional.theme.apple;

import android.content.Context;
import android.util.AttributeSet;

import poor.constitutional.strength.satellite.CarbonViolate;
import ui.widget.refresh.list.RefreshRecyclerView;

/**
 * 可下拉刷新、滑到底加载更多的列表（即 {@link RefreshRecyclerView}），可换用自己的刷新提示。
 */
public class ReporterLiterature extends widget.recycler.pull.refresh.RefreshListView {

    /** 刷新与加载更多的回调 */
    public interface LoadListener extends RefreshRecyclerView.LoadListener {
    }

    /** The same callbacks under the name some screens implement. */
    public interface LoadingListener extends RefreshRecyclerView.LoadListener {
    }

    /** The same callbacks under their short names: onRefresh, and b() for load-more. */
    public interface b_2 {
        void onRefresh();

        void b();
    }

    public ReporterLiterature(Context context) {
        super(context);
    }

    public ReporterLiterature(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshHeader(final CarbonViolate header) {
        setHeader(header, new HeaderStateListener() {
            @Override
            public void onState(int state) {
                header.setState(state);
            }
        });
    }

    public void setLoadingListener(final b_2 listener) {
        setLoadingListener(new RefreshRecyclerView.LoadListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }

            @Override
            public void onLoadMore() {
                listener.b();
            }
        });
    }

    /** Puts the list back in its starting state (the same as {@link #reset()}). */
    public void f() {
        reset();
    }

    /** Ends a load-more (the same as {@link #loadMoreComplete()}). */
    public void k() {
        loadMoreComplete();
    }

    /** Ends a refresh (the same as {@link #refreshComplete()}). */
    public void m() {
        refreshComplete();
    }

    /** The same as {@link #setNoMore(boolean)}. */
    public void n(boolean noMore) {
        setNoMore(noMore);
    }

    /** Redraws the list when its screen is shown again. */
    public void onShow() {
        refreshView();
    }

    public void setFooterVisible(boolean visible) {
        setFootViewVisibility(visible);
    }

    /** Shows or hides the list's loading tip (its footer). */
    public void setRefreshTipEnabled(boolean enabled) {
        setFootViewVisibility(enabled);
    }

    /** Redraws the list when its screen is shown again (the same as {@link #onShow()}). */
    public void onVisible() {
        onShow();
    }

    /** Turns loading more at the list's end on or off. */
    public void setLoadMoreActive(boolean active) {
        setLoadingMoreEnabled(active);
    }

    /** Shows or hides the list's load-more footer. */
    public void setLoadMoreVisible(boolean visible) {
        setFootViewVisibility(visible);
    }

    /** The same as {@link #setLoadMoreVisible(boolean)}, under the name the record list uses. */
    public void setLoadingMoreShown(boolean shown) {
        setLoadMoreVisible(shown);
    }

    /** The screen is shown again (see {@link #onHostResume()}). */
    public void resume() {
        onHostResume();
    }
}
