package poor.constitutional.theme.apple;

import android.content.Context;
import android.util.AttributeSet;

import ui.widget.refresh.list.RefreshRecyclerView;

/** The pull-to-refresh list ({@link RefreshRecyclerView}) under the name these screens use. */
public class RefreshListView extends RefreshRecyclerView {

    /** Told when the list is pulled to refresh or scrolled to its end. */
    public interface LoadListener extends RefreshRecyclerView.LoadListener {
    }

    public RefreshListView(Context context) {
        super(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Redraws the list when its screen is shown again. */
    public void onShow() {
        refreshView();
    }

    public void setFooterVisible(boolean visible) {
        setFootViewVisibility(visible);
    }
}
