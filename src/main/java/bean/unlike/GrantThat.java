package bean.unlike;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表控件（RecyclerView）：记下当前的滑动状态（拖动 / 惯性滑动），
 * 以及页面设置的加载、刷新与空页状态，供刷新数据前判断。
 */
public class GrantThat extends RecyclerView {

    public boolean scrolling;
    public boolean dragging;
    public boolean flinging;
    public boolean loading;
    public boolean refreshing;
    public boolean isLoading;
    public boolean isRefreshing;
    public boolean showCloud;
    public boolean showNetworkException;

    public GrantThat(Context context) {
        super(context);
    }

    public GrantThat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GrantThat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        dragging = state == SCROLL_STATE_DRAGGING;
        flinging = state == SCROLL_STATE_SETTLING;
        scrolling = state != SCROLL_STATE_IDLE;
    }
}
