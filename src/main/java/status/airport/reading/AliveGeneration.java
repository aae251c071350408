/*
 * A ScrollView that reports three vertical zones to a ScrollListener: the very top, scrolled but
 * still within titleHeight, and past it. The scrolledUp and scrolledDown flags make onScrolledUp
 * and onScrolledDown fire once per entry into their zone. onTopReached fires on every scroll event
 * at offset 0 and clears both flags.
 */
package status.airport.reading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动到顶部、标题区域内或标题以下时通知监听器
 */
public class AliveGeneration extends ScrollView {

    public ScrollListener listener;
    public boolean scrolledUp = false;
    public boolean scrolledDown = false;
    /**
     * Boundary in pixels between the two lower zones. With the default 0, any non-zero offset
     * counts as past the title.
     */
    public int titleHeight = 0;

    public AliveGeneration(Context context) {
        super(context);
    }

    public AliveGeneration(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AliveGeneration(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollChangeListener(ScrollListener listener) {
        this.listener = listener;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, the flags are left as they were and no zone changes are recorded.
        if (listener != null) {
            if (getScrollY() == 0) {
                listener.onTopReached();
                scrolledUp = false;
                scrolledDown = false;
            } else if (getScrollY() < titleHeight) {
                if (!scrolledUp) {
                    listener.onScrolledUp();
                    scrolledUp = true;
                    scrolledDown = false;
                }
            } else {
                if (!scrolledDown) {
                    listener.onScrolledDown();
                    scrolledDown = true;
                    scrolledUp = false;
                }
            }
        }
    }

    public interface ScrollListener {
        void onScrolledUp();

        void onTopReached();

        void onScrolledDown();
    }
}
