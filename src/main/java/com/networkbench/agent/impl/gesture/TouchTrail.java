/*
 * Extends TouchPoint with the list of motion events that make up one gesture. The first event is
 * stamped with the point's own timestamp, and later ones with the time they are added.
 */
package com.networkbench.agent.impl.gesture;

import android.view.MotionEvent;

import com.networkbench.agent.impl.session.screen.NBSMotionEvent;

import app.text2.StringHelper;

import java.util.LinkedList;

public class TouchTrail extends TouchPoint {
    private static final String LOG_TAG = StringHelper.combine("","");

    private long startTime;
    private LinkedList<NBSMotionEvent> events2 = new LinkedList<NBSMotionEvent>();

    public TouchTrail(GestureType type, MotionEvent e, String activityName, long startTime) {
        super(type, e, activityName);
        NBSMotionEvent event = new NBSMotionEvent().conversionMotionEvent(e, getTimestamp());
        events2.add(event);
        this.startTime = startTime;
    }

    /**
     * Consumed trails and null events are ignored, so callers must add a final point before
     * marking the trail consumed.
     */
    public void addEvent(MotionEvent event) {
        if (this.consumed) {
            return;
        }
        if (event != null) {
            NBSMotionEvent motionEvent = new NBSMotionEvent().conversionMotionEvent(event, System.currentTimeMillis());
            events2.add(motionEvent);
        }
    }

    public LinkedList<NBSMotionEvent> getEvents() {
        return events2;
    }

    public long getStartTime() {
        return startTime;
    }


}
