/*
 * Drives the footer of a list that loads more items: an integer state (1 default, 2 loading, 3
 * failed, 4 ended) decides which of three child views convert shows in a holder. Subclasses supply
 * the layout and the three view ids. An end-view id of 0 means there is no end view, so
 * visibleLoadEnd skips it and isLoadEndMoreGone reports true whatever loadMoreEndGone holds.
 */
package adapter.loadmore;

import holder.BaseViewHolder;

/**
 * 加载更多视图基类
 */
public abstract class LoadMoreView {

    // 1: 默认, 2: 加载中, 3: 加载失败, 4: 加载结束
    public int state = 1;
    /**
     * Only read by isLoadEndMoreGone, and only when the subclass returns a non-zero end-view id.
     */
    public boolean loadMoreEndGone = false;

    public abstract int getLayoutId();

    public abstract int getLoadingViewId();

    public abstract int getLoadFailViewId();

    public abstract int getLoadEndViewId();

    public int getState() {
        return state;
    }

    public void setState(int newState) {
        this.state = newState;
    }

    /**
     * 没有加载结束视图时返回 true,否则返回 loadMoreEndGone
     */
    public final boolean isLoadEndMoreGone() {
        if (getLoadEndViewId() == 0) {
            return true;
        }
        return loadMoreEndGone;
    }


    public void convert(BaseViewHolder holder) {
        // Every known state sets all three views, so nothing left visible by an earlier state
        // survives. State 1 hides all three, and any value outside 1 to 4 changes nothing.
        switch (state) {
            case 1:
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            case 2:
                visibleLoading(holder, true);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            case 3:
                visibleLoading(holder, false);
                visibleLoadFail(holder, true);
                visibleLoadEnd(holder, false);
                break;
            case 4:
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, true);
                break;
            default:
                break;
        }
    }

    /**
     * 显示或隐藏
     *
     * @param holder  ViewHolder
     * @param visible true 显示, false 隐藏
     */
    public final void visibleLoading(BaseViewHolder holder, boolean visible) {
        holder.setViewVisible(getLoadingViewId(), visible);
    }

    /**
     * 显示或隐藏
     *
     * @param holder  ViewHolder
     * @param visible true 显示, false 隐藏
     */
    public final void visibleLoadFail(BaseViewHolder holder, boolean visible) {
        holder.setViewVisible(getLoadFailViewId(), visible);
    }

    /**
     * 显示或隐藏
     *
     * @param holder  ViewHolder
     * @param visible true 显示, false 隐藏
     */
    public final void visibleLoadEnd(BaseViewHolder holder, boolean visible) {
        int loadEndViewId = getLoadEndViewId();
        // With id 0 no lookup is made, so a layout without an end view is left untouched.
        if (loadEndViewId != 0) {
            holder.setViewVisible(loadEndViewId, visible);
        }
    }
}
