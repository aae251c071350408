/*
 * Turns raw touch events into pinch, drag and fling callbacks on a GeometryListener. onTouchEvent
 * first feeds every event to a ScaleGestureDetector, whose valid scale factors go out through
 * onCoordinates, and then to handleTouch. handleTouch tracks one active pointer. It reports
 * movement through onPointMoved once the movement passes the touch slop. On release after a drag,
 * it reports fast enough velocity through onRectChanged. The pointer id and index, the last
 * coordinates, the drag flag and the VelocityTracker persist across events of a gesture, and
 * ACTION_DOWN starts each gesture by resetting them.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import app.geometry2.GeometryListener;
import app.util.validate.Checks;

public class TouchGestureHandler {

    public final ScaleGestureDetector scaleDetector;
    public GeometryListener listener;
    /**
     * Cleared on each ACTION_DOWN and set once movement reaches touchSlop; fling is only
     * considered while it is true.
     */
    public boolean isDragging;

    public float lastX, lastY;
    /**
     * A value of -1 means no pointer is active, after up or cancel.
     */
    public int activePointerId = -1;
    /**
     * handleTouch recomputes this at the end of every event from activePointerId, and getActiveX/Y
     * use it on the following event.
     */
    public int activePointerIndex = 0;
    public final float minFlingVelocity;
    public final float touchSlop;
    public VelocityTracker velocityTracker;

    public TouchGestureHandler(Context context, GeometryListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Both thresholds come from the platform's ViewConfiguration for this context.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
        ScaleGestureDetector.OnScaleGestureListener scaleGestureListener =
                new ScaleGestureDetector.OnScaleGestureListener() {
                    @Override
                    public boolean onScaleBegin(ScaleGestureDetector detector) {
                        // Returning true lets the detector go on to deliver onScale calls.
                        return true;
                    }

                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scaleFactor = detector.getScaleFactor();
                        // NaN or infinite factors are not forwarded; returning false tells the
                        // detector the event was not handled, so it keeps accumulating the scale
                        // change.
                        if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
                            TouchGestureHandler.this.listener
                                    .onCoordinates(scaleFactor, detector.getFocusX(), detector.getFocusY());
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onScaleEnd(ScaleGestureDetector detector) {
                    }
                };

        scaleDetector = new ScaleGestureDetector(context, scaleGestureListener);
    }

    // 【方法】获取当前触摸点的X坐标
    public final float getActiveX(MotionEvent event) {
        try {
            // If the indexed read throws, for example when findPointerIndex gave -1, this falls
            // back to the event's first pointer.
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    // 【方法】获取当前触摸点的Y坐标
    public final float getActiveY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    //【方法】处理触摸事件
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // 传递事件给缩放检测器
            scaleDetector.onTouchEvent(event);
            // The scale detector sees every event before handleTouch, so a pinch and a drag are
            // tracked from the same stream.
            return handleTouch(event);
        } catch (IllegalArgumentException e) {
            return true;
        }
    }

    // 【方法】内部触摸处理
    public final boolean handleTouch(MotionEvent event) {
        // Masking removes the pointer-index bits, so ACTION_POINTER_UP matches whichever pointer
        // lifted.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                // A fresh tracker is obtained for each gesture and recycled on up or cancel.
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                lastX = getActiveX(event);
                lastY = getActiveY(event);
                isDragging = false;
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                if (isDragging && velocityTracker != null) {
                    lastX = getActiveX(event);
                    lastY = getActiveY(event);

                    velocityTracker.addMovement(event);
                    // The 1000 argument makes velocities come out per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    float velocityY = velocityTracker.getYVelocity();
                    float maxVelocity = Math.max(Math.abs(velocityX), Math.abs(velocityY));
                    // The test uses the larger of the two speed components, so a fast move on
                    // either axis counts as a fling.
                    if (maxVelocity >= minFlingVelocity) {
                        // The listener gets the final position and the velocity with its sign
                        // reversed.
                        listener.onRectChanged(lastX, lastY, -velocityX, -velocityY);
                    }
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = getActiveX(event);
                float currentY = getActiveY(event);
                float deltaX = currentX - lastX;
                float deltaY = currentY - lastY;

                // lastX/lastY stay at the down point until dragging starts, so the distance is
                // cumulative. With a touchSlop of 8, a move to (3, 4) gives 5 and no drag. A later
                // move to (6, 8) gives 10, starts the drag, and onPointMoved receives the whole
                // (6, 8).
                if (!isDragging) {
                    double displacement = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                    isDragging = displacement >= touchSlop;
                }

                if (isDragging) {
                    listener.onPointMoved(deltaX, deltaY);
                    lastX = currentX;
                    lastY = currentY;
                    if (velocityTracker != null)
                        velocityTracker.addMovement(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The index of the lifting pointer comes from Checks.getGreen applied to the raw
                // action.
                int pointerIndex = Checks.getGreen(event.getAction());
                int pointerId = event.getPointerId(pointerIndex);

                // 如果离开的是主触摸点
                if (pointerId == activePointerId) {
                    // 选择新的触摸点
                    int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    // The last coordinates are reset to the new pointer so that the next MOVE
                    // delta is measured from it and not from the pointer that lifted.
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
        }
        // With no active pointer, the id 0 is looked up instead; if it is not found, the index is
        // -1 and getActiveX/Y fall back.
        activePointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
        return true;
    }

    // 【方法】检查当前是否处于拖动状态
    public boolean isDragging() {
        return isDragging;
    }

    // 【方法】检查缩放是否正在进行
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }
}
