package widget.recycler.pull.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list ({@link ui.widget.refresh.list.RefreshRecyclerView}) under the name these screens use.
 */
public class RefreshListView extends poor.constitutional.theme.apple.RefreshRecyclerView {

    /** Told when the list is pulled to refresh or scrolled to its end. */
    public interface LoadListener extends ui.widget.refresh.list.RefreshRecyclerView.LoadListener {
    }

    public RefreshListView(Context context) {
        super(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts the list in its starting state: refresh and load-more on, nothing loading. */
    public void setupRefresh() {
        setPullRefreshEnabled(true);
        setLoadingMoreEnabled(true);
        reset();
    }
}
