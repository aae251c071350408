package poor.constitutional.theme.apple;

import android.content.Context;
import android.util.AttributeSet;

import ui.widget.refresh.list.RefreshRecyclerView;

/**
 * The pull-to-refresh list ({@link RefreshRecyclerView}) under the name these screens use; while
 * its refresh is locked a pull does not start another refresh.
 */
public class PullRecyclerView extends RefreshRecyclerView {

    /** Told when the list is pulled to refresh or scrolled to its end. */
    public interface LoadListener extends RefreshRecyclerView.LoadListener {
    }

    public boolean refreshLocked = false;
    public boolean pullEnabled = true;

    public PullRecyclerView(Context context) {
        super(context);
    }

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setPullRefreshEnabled(boolean enabled) {
        pullEnabled = enabled;
        super.setPullRefreshEnabled(enabled && !refreshLocked);
    }

    public void setRefreshLocked(boolean locked) {
        refreshLocked = locked;
        super.setPullRefreshEnabled(pullEnabled && !locked);
    }
}
