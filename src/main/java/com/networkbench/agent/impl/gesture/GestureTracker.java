/*
 * Decides what each dispatched TouchTrail leads to. onGesture first throttles it for screenshots:
 * a trail arriving 300 ms or more after the last accepted one becomes lastTap and triggers a
 * screen shot, while nearer ones are queued onto lastTap. When gesture tracking is enabled, it
 * then feeds DOWN trails into a three-point window of previous, current and new, kept with a
 * history stack. When three downs are close in time and place, it records one event holding their
 * positions into the harvest span data.
 */
package com.networkbench.agent.impl.gesture;

import android.content.Context;

import com.networkbench.agent.impl.harvest.HarvestData;
import com.networkbench.agent.impl.session.Event;
import com.networkbench.agent.impl.session.screen.NBSScreenShotController;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentLog;

import app.text2.StringHelper;

import java.util.ArrayList;
import java.util.Stack;

public class GestureTracker {

    private static final String TAG = StringHelper.combine("", "");

    private static final int MIN_GAP_MS = 300;
    private static final int MAX_DURATION_MS = 10000;

    private long lastTimestamp = 0L;

    /**
     * Down points pushed since the last flush; flushHistory pops the two newest and then clears
     * the rest.
     */
    public Stack<TouchPoint> history = new Stack<TouchPoint>();
    /**
     * Set after a flush and cleared when a point breaks the sequence, so an unbroken run of close
     * downs is recorded once, not on every further down.
     */
    public boolean flushed = false;
    public TouchPoint lastTap;
    public TouchPoint previous;
    public TouchPoint current;


    /**
     * Packs the two newest history points and currentEvent, which is not pushed yet, oldest first,
     * together with the screen orientation. They go into one event's attribute, which is added to
     * the harvest span data. collectEvents pops twice, so history must hold at least two points
     * here.
     */
    private void flushHistory(TouchPoint currentEvent) {
        Event driftCrash = new Event(StringHelper.combine("", ""), 3, null);

        ArrayList driftDatas = currentEvent.collectEvents(history, getOrientation());
        driftCrash.getAttributes().put(StringHelper.combine("",""), driftDatas);
        HarvestData.getSpanDatas().addEvent(driftCrash);

        history.clear();
    }

    public void onGesture(TouchTrail touch) {
        AgentLog.log(TAG,StringHelper.combine("","") + touch.toString());
        onTap(touch);
        handleEvent(touch);
    }

    public void onTap(TouchTrail currentEvent) {
        if (isThrottled(currentEvent)) {
            AgentLog.log(TAG,StringHelper.combine("","") + currentEvent.getType().name());
            // lastTap is set by the first accepted event, and throttling needs an earlier accepted
            // timestamp, so it is non-null here.
            lastTap.events.add(currentEvent);
        } else {
            AgentLog.log(TAG,StringHelper.combine("","") + currentEvent.getType());
            lastTap = currentEvent;
            takeScreenShot(System.currentTimeMillis(), currentEvent);
        }
    }

    public void pushEvent(TouchPoint currentEvent) {
        if (AgentConfig.trackingState != 0) {
            AgentLog.log(TAG,StringHelper.combine("",""));
            return;
        }

        // With fewer than two earlier points there is no window to test, so the point is only
        // pushed.
        if (current != null && previous != null) {

            if (isSameSequence(currentEvent)) {
                if (!flushed) {
                    flushHistory(currentEvent);
                    flushed = true;
                }
            } else {
                flushed = false;
            }


        }
        history.add(currentEvent);


        previous = current;
        current = currentEvent;

    }

    public boolean isSameSequence(TouchPoint currentEvent) {
        // Same sequence means each step took at most 300 ms and moved at most 100 px. Downs at 0,
        // 200 and 450 ms within 100 px of each other qualify, while 0, 200 and 550 ms fail because
        // the last step is 350 ms.
        if (currentEvent.isSlowerThan(current) || current.isSlowerThan(previous)) {
            return false;
        } else {
            if (previous.isMovedBeyondThreshold(current) || current.isMovedBeyondThreshold(currentEvent)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public void handleEvent(TouchPoint currentEvent) {
        if (!AgentConfig.getInstance().isGestureTrackingEnabled())
            return;

        if (currentEvent.getType() == GestureType.RESET) {
            AgentLog.log(TAG,StringHelper.combine("",""));
            // Clears only previous and current; history and flushed are kept.
            reset();
            return;
        } else if (!isPendingType(currentEvent.getType())) {
            AgentLog.log(TAG,StringHelper.combine("","") + currentEvent.getType());
            return;

        }
        pushEvent(currentEvent);
    }

    private void reset() {
        previous = null;
        current = null;
    }

    private boolean isPendingType(GestureType type) {
        if (type == GestureType.DOWN) {
            return true;
        }

        return false;
    }

    /**
     * lastTimestamp moves only when a point is accepted, so the window counts from the last
     * accepted point: points at 1000, 1200 and 1350 ms are accepted, throttled (200 ms) and
     * accepted (350 ms).
     */
    public boolean isThrottled(TouchPoint currentEvent) {
        AgentLog.log(TAG,StringHelper.combine("","") + currentEvent.getTimestamp());
        if (currentEvent.getTimestamp() - lastTimestamp < getMinInterval()) {
            AgentLog.log(TAG,StringHelper.combine("","") + lastTimestamp);
            return true;
        }

        lastTimestamp = currentEvent.getTimestamp();
        AgentLog.log(TAG,StringHelper.combine("","") + lastTimestamp);
        return false;
    }


    public void takeScreenShot(long timestamp, TouchTrail currentEvent) {
        NBSScreenShotController.getShotController(NBSScreenShotController.ShotControllerType.SCREEN_SHOT_TYPE).doShot(timestamp, currentEvent, null);
    }

    // returns 0 in portrait orientation, 1 otherwise
    public int getOrientation() {

        Context ctx = AgentConfig.getInstance().getContext();
        int orientation = ctx.getResources().getConfiguration().orientation;
        boolean isPortrait = false;

        isPortrait = orientation == 1;

        return isPortrait ? 0 : 1;
    }

    public int getMinInterval() {
        return MIN_GAP_MS;
    }

    public int getMaxWindow() {
        return MAX_DURATION_MS;
    }


}
