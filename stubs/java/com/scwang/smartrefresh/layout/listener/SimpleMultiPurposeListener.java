// Stand-in for SmartRefreshLayout 1.x (not served): one listener told of both pull-down refresh
// and pull-up load-more; each does nothing until overridden.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SimpleMultiPurposeListener implements OnLoadMoreListener {

    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }
}
