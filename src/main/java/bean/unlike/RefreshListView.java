package bean.unlike;

import android.content.Context;
import android.util.AttributeSet;

/** 可刷新的列表控件（即 {@link GrantThat}），另记下是否正在加载更多。 */
public class RefreshListView extends GrantThat {

    public boolean loadingMore;

    public RefreshListView(Context context) {
        super(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
