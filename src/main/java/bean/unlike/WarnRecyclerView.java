package bean.unlike;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 价格提醒列表控件（RecyclerView）：记下当前是否在拖动或滑动。
 */
public class WarnRecyclerView extends RecyclerView {

    public boolean isScrolling;
    public boolean isDragging;

    public WarnRecyclerView(Context context) {
        super(context);
    }

    public WarnRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WarnRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        isDragging = state == SCROLL_STATE_DRAGGING;
        isScrolling = state != SCROLL_STATE_IDLE;
    }
}
