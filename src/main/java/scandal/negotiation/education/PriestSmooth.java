/*
 * A WebView that acts as a nested-scrolling child. Each nested-scrolling call is forwarded to a
 * ScrollChildHelper, and onTouchEvent offers vertical drag distance to a scrolling parent both
 * before and after the WebView scrolls itself. nestedOffsetY adds up how far the parent has moved
 * during one gesture. Touch events are shifted by that amount so the WebView sees steady
 * coordinates while its window moves. Each constructor calls initChildHelper, because every
 * delegating override needs childHelper to exist.
 */
package scandal.negotiation.education;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import nested.MotionCompat;
import nested.ChildScroller;
import nested.ScrollChildHelper;

/**
 * Simple WebView which supports (nested) scrolling
 */
public class PriestSmooth extends WebView implements ChildScroller {

    public static final String TAG = PriestSmooth.class.getSimpleName();

    public ScrollChildHelper childHelper;
    /**
     * Y of the previous touch in raw view coordinates, minus whatever the parent consumed, so that
     * the next dy counts only finger movement.
     */
    public int lastTouchY;
    /**
     * Total vertical shift reported by the parent since the last ACTION_DOWN; it is added to every
     * incoming event's location.
     */
    public int nestedOffsetY;
    /**
     * Two-slot arrays reused on every move; only index 1 (the Y axis) is read.
     */
    public final int[] scrollConsumed = new int[2];
    public final int[] scrollOffset = new int[2];

    public PriestSmooth(Context context) {
        super(context);
        initChildHelper();
    }

    public PriestSmooth(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChildHelper();
    }

    public PriestSmooth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildHelper();
    }

    public final void initChildHelper() {
        // The helper must be created before setNestedScrollingEnabled runs, because that override
        // delegates to childHelper.
        childHelper = new ScrollChildHelper(this);
        //enable nested scrolling
        setNestedScrollingEnabled(true);
    }
    
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY,
            boolean consumed) {
        // These dispatch and query methods pass straight to the helper, which reaches the parent
        // chosen by startNestedScroll.
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
            int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A copy is taken so that offsets applied during ACTION_MOVE change only the event handed
        // to super, not the caller's event.
        MotionEvent trackedEvent = MotionEvent.obtain(event);
        final int action = MotionCompat.getActionMasked(event);
        boolean result = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // The offset is reset before offsetLocation runs, so a new gesture starts
                // unshifted.
                nestedOffsetY = 0;
                break;
            }
        }

        // y is read before the event is shifted, so lastTouchY and dy stay in raw coordinates.
        final int y = (int) event.getY();

        //fake touch
        event.offsetLocation(0, nestedOffsetY);
        
        switch (action) {
        case MotionEvent.ACTION_DOWN: {
            lastTouchY = y;
            //start nested scrolling
            startNestedScroll(SCROLL_AXIS_VERTICAL);
            result = super.onTouchEvent(event);
            break;
        } case MotionEvent.ACTION_MOVE: {
            // A positive dy means the finger moved up: lastTouchY 500 and y 480 give dy 20.
            int dy = lastTouchY - y;

            //allow parent to handle the pre-scrolling and scroll first
            if (dispatchNestedPreScroll(0, dy, scrollOffset, scrollConsumed)) {
                // The parent's pre-scroll share is read from scrollOffset[1], the array passed in
                // the consumed slot. The event shift and nestedOffsetY use scrollConsumed[1], the
                // array passed in the window-offset slot.
                dy -= scrollOffset[1];
                trackedEvent.offsetLocation(0, scrollConsumed[1]);
                nestedOffsetY += scrollConsumed[1];
            }
            lastTouchY = y - scrollConsumed[1];
            //get total scroll Y
            int scrollY = getScrollY();
            //get scrollY we can consume ourselves
            int selfY = Math.max(0, scrollY + dy) - scrollY;
            //allow parent to scroll remaining distance after pre-scroll
            if (dispatchNestedScroll(0, selfY, 0, dy - selfY, scrollConsumed)) {
                // selfY stops self-scrolling at the top: with scrollY 10 and dy -30, selfY =
                // max(0, -20) - 10 = -10, and the remaining -20 goes to the parent as unconsumed.
                // Whatever the parent moves is taken off lastTouchY and added to the offsets.
                lastTouchY -= scrollConsumed[1];
                trackedEvent.offsetLocation(0, scrollConsumed[1]);
                nestedOffsetY += scrollConsumed[1];
            }
            // The WebView scrolls with the shifted copy, which is recycled right after.
            result = super.onTouchEvent(trackedEvent);
            trackedEvent.recycle();
            break;
        } case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        // A second pointer going down or up also ends the nested scroll, just as release and
        // cancel do.
        case MotionEvent.ACTION_POINTER_DOWN:
        case MotionEvent.ACTION_POINTER_UP:
        	//end nested scrolling
        	stopNestedScroll();
        	result = super.onTouchEvent(event);
            break;
        }

        return result;
    }
}
