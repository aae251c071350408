package widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh list ({@link ui.widget.refresh.list.RefreshRecyclerView}) under the name these screens use.
 */
public class RefreshRecyclerView extends ui.widget.refresh.list.RefreshRecyclerView {

    /** Told when the list is pulled to refresh or scrolled to its end. */
    public interface LoadListener extends ui.widget.refresh.list.RefreshRecyclerView.LoadListener {
    }

    public RefreshRecyclerView(Context context) {
        super(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Redraws the list when its screen is shown again. */
    public void onShow() {
        refreshView();
    }
}
