/*
 * Receives Android GestureDetector callbacks and keeps one TouchTrail, current, for the gesture in
 * progress. A down, or a scroll arriving 300 ms or more after the current trail was created,
 * starts a new trail that is passed at once to the GestureTracker. Later callbacks append points
 * to that trail or change its type. Marking a trail consumed makes TouchTrail.addEvent ignore
 * further points, so taps, long presses and flings close the trail.
 */
package com.networkbench.agent.impl.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.util.AgentLog;

import app.text2.StringHelper;

public class GestureListener implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
    private static final String TAG = StringHelper.combine("","");
    /**
     * Null until the first onDown; every callback that reads it, except onDown, returns early
     * while it is null.
     */
    public TouchTrail current;
    private GestureTracker tracker;
    private long lastUpdate;


    public GestureListener(GestureTracker tracker) {
        this.tracker = tracker;
    }


    @Override
    public boolean onDoubleTap(MotionEvent e) {
        AgentLog.log(TAG,StringHelper.combine("",""));
        if (null == current) {
            return false;
        }
        current.setType(GestureType.DOUBLE_TAP);
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        AgentLog.log(TAG,StringHelper.combine("",""));
        if (null == current) {
            return false;
        }
        current.setType(GestureType.DOUBLE_TAP_EVENT);

        // record the event only while the trail holds none yet
        if (current.getEvents().size() < 1) {

            current.addEvent(e);

        }

        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        AgentLog.log(TAG,StringHelper.combine("",""));
        // The trail being replaced is closed first, so no later point can be added to it.
        if (null != current && !current.consumed) {
            current.consumed = true;

        }
        current = new TouchTrail(GestureType.DOWN, e, Harvest.currentActivityOrFragmentName, System.currentTimeMillis());

        dispatchEvent(current);

        return true;

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        AgentLog.log(TAG,StringHelper.combine("",""));
        if (current == null) {
            return false;
        }

        // The end point is added before consumed is set, since addEvent ignores consumed trails.
        current.addEvent(e2);
        current.consumed = true;


        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        AgentLog.log(TAG,StringHelper.combine("",""));
        if (null == current) {
            return;
        }
        current.consumed = true;

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        AgentLog.log(TAG,StringHelper.combine("",""));
        if (null == current) {
            return false;
        }
        // Measured from the trail's creation time, not its last point. A scroll step 120 ms after
        // the down is appended, while one 450 ms after it closes the trail and starts a new SCROLL
        // trail, which is dispatched like a down.
        if (System.currentTimeMillis() - current.getTimestamp() < 300L) {
            current.addEvent(e2);
        } else {
            current.consumed = true;

            current = new TouchTrail(GestureType.SCROLL, e2, Harvest.currentActivityOrFragmentName, System.currentTimeMillis());

            dispatchEvent(current);

        }

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        AgentLog.log(TAG,StringHelper.combine("",""));

    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        AgentLog.log(TAG,StringHelper.combine("",""));
        if (current == null) {
            return false;
        }
        current.consumed = true;
        return false;

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        AgentLog.log(TAG,StringHelper.combine("",""));
        return false;
    }

    private void dispatchEvent(TouchTrail event) {
        tracker.onGesture(event);
    }

}
