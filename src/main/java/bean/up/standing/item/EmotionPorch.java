package bean.up.standing.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipe-back layout: holds a screen's content and lets the user drag it off from the tracked edge
 * to close the screen. It is put between the window's decor view and the content with
 * {@link #attachToActivity}; the screen is finished once the content is dragged (or slid with
 * {@link #scrollToFinish}) all the way off.
 */
public class EmotionPorch extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;

    public static final int STATE_IDLE = ViewDragHelper.STATE_IDLE;
    public static final int STATE_DRAGGING = ViewDragHelper.STATE_DRAGGING;
    public static final int STATE_SETTLING = ViewDragHelper.STATE_SETTLING;

    /** Dragged farther than this part of the width, a release closes the screen. */
    public static final float SCROLL_THRESHOLD = 0.3f;

    /** Told how the drag goes. */
    public interface SwipeListener {

        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    public Activity activity;
    public View contentView;
    public final ViewDragHelper dragHelper;
    public boolean enableGesture = true;
    public int trackingEdges = EDGE_LEFT;
    public int trackingEdge = EDGE_LEFT;
    public int edgeSize;
    public float scrollPercent;
    public int contentLeft;
    public boolean finishing;
    public Drawable shadowLeft;
    public Drawable shadowRight;
    public final List<SwipeListener> listeners = new ArrayList<>();

    public EmotionPorch(Context context) {
        this(context, null);
    }

    public EmotionPorch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmotionPorch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
        setWillNotDraw(false);
    }

    /** Puts this layout between the activity's window and its content. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (decorChild == null || decorChild == this) {
            return;
        }
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** How far from the edge (px) a drag may start. */
    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    /** The edges (EDGE_LEFT, EDGE_RIGHT) a drag may start from. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        trackingEdges = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /** The shadow drawn beside the content on the given edge. */
    public void setShadow(int resId, int edgeFlag) {
        Drawable shadow = ContextCompat.getDrawable(getContext(), resId);
        if ((edgeFlag & EDGE_LEFT) != 0) {
            shadowLeft = shadow;
        }
        if ((edgeFlag & EDGE_RIGHT) != 0) {
            shadowRight = shadow;
        }
        invalidate();
    }

    public void setSwipeListener(SwipeListener listener) {
        addSwipeListener(listener);
    }

    public void addSwipeListener(SwipeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** Slides the content off through the tracked edge; the screen closes when it is gone. */
    public void scrollToFinish() {
        View content = content();
        if (content == null) {
            finishActivity();
            return;
        }
        int width = content.getWidth();
        int left = (trackingEdges & EDGE_LEFT) != 0 ? width : -width;
        trackingEdge = (trackingEdges & EDGE_LEFT) != 0 ? EDGE_LEFT : EDGE_RIGHT;
        if (width == 0 || !dragHelper.smoothSlideViewTo(content, left, 0)) {
            finishActivity();
            return;
        }
        invalidate();
    }

    public View content() {
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        return contentView;
    }

    public void finishActivity() {
        if (!finishing && activity != null && !activity.isFinishing()) {
            finishing = true;
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    /** Which tracked edge the point is within edgeSize of, 0 for none. */
    public int edgeAt(float x) {
        if ((trackingEdges & EDGE_LEFT) != 0 && x <= edgeSize) {
            return EDGE_LEFT;
        }
        if ((trackingEdges & EDGE_RIGHT) != 0 && x >= getWidth() - edgeSize) {
            return EDGE_RIGHT;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int edge = edgeAt(event.getX());
            if (edge == 0) {
                dragHelper.cancel();
                return false;
            }
            trackingEdge = edge;
            for (SwipeListener listener : listeners) {
                listener.onEdgeTouch(edge);
            }
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && edgeAt(event.getX()) == 0
                && dragHelper.getViewDragState() == STATE_IDLE) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        View content = content();
        if (content != null && dragHelper.getCapturedView() == null
                && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragHelper.captureChildView(content, event.getPointerId(0));
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean drawn = super.drawChild(canvas, child, drawingTime);
        if (child == contentView && dragHelper.getViewDragState() != STATE_IDLE) {
            int alpha = (int) ((1 - scrollPercent) * 255);
            if (trackingEdge == EDGE_LEFT && shadowLeft != null) {
                shadowLeft.setBounds(child.getLeft() - shadowLeft.getIntrinsicWidth(), child.getTop(), child.getLeft(), child.getBottom());
                shadowLeft.setAlpha(alpha);
                shadowLeft.draw(canvas);
            } else if (trackingEdge == EDGE_RIGHT && shadowRight != null) {
                shadowRight.setBounds(child.getRight(), child.getTop(), child.getRight() + shadowRight.getIntrinsicWidth(), child.getBottom());
                shadowRight.setAlpha(alpha);
                shadowRight.draw(canvas);
            }
        }
        return drawn;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View content = content();
        if (content != null && dragHelper.getViewDragState() != STATE_IDLE) {
            content.layout(contentLeft, 0, contentLeft + content.getMeasuredWidth(), content.getMeasuredHeight());
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    public class DragCallback extends ViewDragHelper.Callback {

        public boolean overThreshold;

        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            return enableGesture && view == content();
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            trackingEdge = (edgeFlags & EDGE_LEFT) != 0 ? EDGE_LEFT : EDGE_RIGHT;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return trackingEdges & (EDGE_LEFT | EDGE_RIGHT);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (trackingEdge == EDGE_LEFT) {
                return Math.min(child.getWidth(), Math.max(left, 0));
            }
            return Math.min(0, Math.max(left, -child.getWidth()));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            int width = Math.max(1, changedView.getWidth());
            scrollPercent = Math.abs((float) left / width);
            invalidate();
            if (scrollPercent < SCROLL_THRESHOLD) {
                overThreshold = false;
            } else if (!overThreshold && dragHelper.getViewDragState() == STATE_DRAGGING) {
                overThreshold = true;
                for (SwipeListener listener : listeners) {
                    listener.onScrollOverThreshold();
                }
            }
            if (scrollPercent >= 1) {
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int left = 0;
            if (trackingEdge == EDGE_LEFT && (xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD))) {
                left = width;
            } else if (trackingEdge == EDGE_RIGHT && (xvel < 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD))) {
                left = -width;
            }
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener listener : listeners) {
                listener.onScrollStateChange(state, scrollPercent);
            }
        }
    }
}
