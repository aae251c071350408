/*
 * A ScrollView that tells one ScrollEdgeListener, on every scroll change, whether the content sits
 * exactly at the top. The listener lives in a public field set through setOnScrollChangeListener,
 * and while that field is null scroll changes only reach the superclass.
 */
package status.already.touch.noise;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ScrollView;

import app.text2.StringHelper;

public class OutcomeRatio extends ScrollView {

    public ScrollEdgeListener listener;
    public boolean scrollLocked = false;
    public boolean scrollEnabled = false;

    public OutcomeRatio(Context context) {
        super(context);
    }

    public OutcomeRatio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutcomeRatio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置事件监听器
     */
    public void setOnScrollChangeListener(ScrollEdgeListener listener) {
        // This replaces any earlier listener, and passing null stops the edge callbacks.
        this.listener = listener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            Log.i(StringHelper.combine("", ""), StringHelper.combine("", "") + getScrollY());
            // The listener is called on every scroll event, not only when the edge is crossed, so
            // scrolling from an offset of 10 to 5 still fires onLeaveTop.
            if (getScrollY() == 0) { //到达开头
                listener.onReachTop();
            } else {
                listener.onLeaveTop();
            }
        }
    }

    public interface ScrollEdgeListener {
        //滚动到顶端回调
        void onReachTop();

        //离开顶端回调
        void onLeaveTop();
    }

}
