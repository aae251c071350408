/*
 * Supplies fixed layout and view resource ids to LoadMoreView. Because its end-view id is a real
 * resource and so non-zero, the end view is toggled and loadMoreEndGone alone decides
 * isLoadEndMoreGone.
 */
package adapter.loadmore;

import quickadapter.R;

/**
 * 简单的加载更多视图
 */
public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.brvah_quick_view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
