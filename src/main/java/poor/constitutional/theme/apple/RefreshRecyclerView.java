package poor.constitutional.theme.apple;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list ({@link ui.widget.refresh.list.RefreshRecyclerView}) under the name
 * these screens use, with the finishing calls they make.
 */
public class RefreshRecyclerView extends ui.widget.refresh.list.RefreshRecyclerView {

    /** Told when the list is pulled to refresh or scrolled to its end, and of load errors. */
    public interface LoadListener extends ui.widget.refresh.list.RefreshRecyclerView.LoadListener {

        default void onLoadError() {
        }

        default void onLoadEmpty() {
        }
    }

    public RefreshRecyclerView(Context context) {
        super(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the list in its starting state: refresh and load-more on, nothing loading. */
    public void setup() {
        setPullRefreshEnabled(true);
        setLoadingMoreEnabled(true);
        reset();
    }

    public void finishRefresh() {
        refreshComplete();
    }

    public void finishLoadMore() {
        loadMoreComplete();
    }

    public void setLoading(boolean loading) {
        setLoadingMore(loading);
    }

    /** Redraws the list when its screen is shown again. */
    public void onShown() {
        refreshView();
    }
}
