/*
 * Adds swipe-to-reveal menus to a RecyclerView that uses a LinearLayoutManager: a row whose
 * ViewGroup has exactly two children can be dragged left to expose its second child. On down,
 * onInterceptTouchEvent records the touched row, then claims the gesture once horizontal motion or
 * speed wins over vertical. onTouchEvent then scrolls that row, and on up or cancel starts a
 * Scroller animation that computeScroll drives to fully open or closed. The touched position,
 * sliding row, menu width and velocity tracker are shared across these calls, so the row picked on
 * down is the one moved later.
 */
package com.melnorix.mktapp.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持侧滑的RecyclerView：条目有两个子view时，第二个子view作为可滑出的菜单
 */
public class SlideRecyclerView extends RecyclerView {
    /**
     * X of the previous move event; the gap to the current x is the scroll step, so the row
     * follows the finger.
     */
    public float lastX;
    /**
     * Set when interception claims a horizontal gesture; onTouchEvent moves the row only while
     * true, and up or cancel clears it.
     */
    public boolean isSliding;
    public float downX;
    public float downY;
    public int touchSlop;

    /**
     * Adapter position under the down point, or NO_POSITION when the touch hit no row.
     */
    public int touchedPosition;
    /**
     * Row being moved; kept after the gesture ends so touching another row or calling
     * closeSlidingView can reset it.
     */
    public ViewGroup slidingView;
    /**
     * Width of the row's second child, the furthest the row may scroll; -1 when the row lacks
     * exactly two children, which turns dragging off.
     */
    public int maxScrollWidth;
    public VelocityTracker velocityTracker;
    public Scroller scroller;
    /**
     * Reused by pointToPosition so hit testing does not allocate a Rect on each touch.
     */
    public Rect hitRect;

    @Override
    public void computeScroll() {
        // While the animation runs, apply its offset to the row and invalidate so this runs again
        // next frame; it stops once computeScrollOffset returns false.
        if (scroller.computeScrollOffset()) {
            Log.d("SlideRecyclerView", "computeScroll: "+scroller.getCurrX());
            slidingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Obtains a pooled tracker on first use and feeds it each event so velocity has history.
     */
    public final void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * Returns the tracker to the pool and nulls it, so the next trackVelocity obtains a fresh one.
     */
    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * Tests visible children from last to first and adds the hit child's index to the first
     * visible position, e.g. first visible 10 and child 2 gives 12.
     */
    public int pointToPosition(int x, int y) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        Rect mTouchFrame = hitRect;
        if (mTouchFrame == null) {
            hitRect = new Rect();
            mTouchFrame = hitRect;
        }

        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(mTouchFrame);
                if (mTouchFrame.contains(x, y)) {
                    return firstItem + i;
                }
            }
        }
        return NO_POSITION;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        // Every event, down included, goes to the tracker so the move case has velocity data.
        trackVelocity(ev);

        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A finger landing during the settle animation stops it, leaving the row where it
                // was caught.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                downX = lastX = x;
                downY = y;
                touchedPosition = pointToPosition(x, y);

                if (touchedPosition != NO_POSITION) {
                    ViewGroup cur = slidingView;
                    // Subtracting the first visible position turns the adapter position back into
                    // a child index.
                    slidingView = (ViewGroup) getChildAt(touchedPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    // Touching a different row snaps the previously opened one shut.
                    if (cur != null && slidingView != cur && cur.getScrollX() != 0) {
                        cur.scrollTo(0, 0);
                    }
                    if (slidingView.getChildCount() == 2) {
                        maxScrollWidth = slidingView.getChildAt(1).getWidth();
                    } else {
                        maxScrollWidth = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Units of 1000 give pixels per second; e.g. x 800 and y 300 claim the gesture, x
                // 500 does not.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();

                if (Math.abs(xVelocity) > 600 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    isSliding = true;
                    return true;
                }

                // Slow drags are claimed once they cover touchSlop and move more across than down.
                if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    isSliding = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
        }
        // Unclaimed events keep normal RecyclerView scrolling.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSliding && touchedPosition != NO_POSITION) {
            float x = event.getX();

            trackVelocity(event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (maxScrollWidth != -1) {
                        // Positive delta means the finger moved left; a step that would leave (0,
                        // maxScrollWidth] is skipped, e.g. scrollX 100, width 120, delta 30 gives
                        // 130 and is dropped, yet lastX still updates.
                        float delta = lastX - x;
                        if (slidingView.getScrollX() + delta <= maxScrollWidth && slidingView.getScrollX() + delta > 0) {
                            slidingView.scrollBy((int) delta, 0);
                        }
                        lastX = x;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (maxScrollWidth != -1) {
                        int scrollX = slidingView.getScrollX();

                        // A left fling under -600 px/s opens, a right fling of 600 or more closes,
                        // otherwise the halfway mark decides, e.g. width 120: scrollX 70 opens, 50
                        // closes; duration in ms equals the pixel distance.
                        velocityTracker.computeCurrentVelocity(1000);
                        if (velocityTracker.getXVelocity() < -600) {
                            scroller.startScroll(scrollX, 0, maxScrollWidth - scrollX, 0, Math.abs(maxScrollWidth - scrollX));
                        } else if (velocityTracker.getXVelocity() >= 600) {
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        } else if (scrollX >= maxScrollWidth / 2) {
                            scroller.startScroll(scrollX, 0, maxScrollWidth - scrollX, 0, Math.abs(maxScrollWidth - scrollX));
                        } else {
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        }
                        invalidate();
                    }

                    // Gesture state is reset but slidingView is kept so it can be closed later.
                    maxScrollWidth = -1;
                    isSliding = false;
                    touchedPosition = NO_POSITION;

                    recycleVelocityTracker();
                    break;
            }
            return true;
        }
        // Any touch not handled as a slide closes an open row before normal handling.
        closeSlidingView();

        recycleVelocityTracker();
        return super.onTouchEvent(event);
    }

    /**
     * Jumps straight back to zero with no animation.
     */
    public void closeSlidingView() {
        if (slidingView != null && slidingView.getScrollX() != 0) {
            slidingView.scrollTo(0, 0);
        }
    }
}
