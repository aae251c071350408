/*
 * A RecyclerView whose touch handling can be switched off. While touchAble is false, both
 * interception and touch handling return false, so the list ignores gestures and does not scroll.
 * Otherwise it behaves as a plain RecyclerView.
 */
package run.container.operator.simple;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class AdvocateGirlfriend extends RecyclerView {
    /**
     * 是否可用
     */
    public boolean touchAble = true;

    public AdvocateGirlfriend(Context context) {
        super(context);
    }

    public AdvocateGirlfriend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvocateGirlfriend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 判断是否拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (touchAble) {
            return super.onInterceptTouchEvent(e);
        } else {
            // Declining to intercept leaves the gesture with the child views instead of letting
            // the list claim it for scrolling.
            return false;
        }

    }

    /**
     * 触摸事件处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (touchAble) {
            return super.onTouchEvent(e);
        } else {
            // Reporting the event as unhandled lets an unconsumed touch pass back up to the parent
            // view.
            return false;
        }
    }

    /**
     * 设置是否可用
     */
    public void setTouchAble(boolean touchAble) {
        this.touchAble = touchAble;
    }
}
