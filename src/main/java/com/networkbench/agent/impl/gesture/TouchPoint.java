/*
 * Holds one touch sample: its gesture type, position, creation time and screen name. It carries
 * the distance and time tests GestureTracker uses to decide whether three downs belong together,
 * and the JSON packing for the recorded event. The timestamp comes from the system clock at
 * construction, not from the MotionEvent.
 */
package com.networkbench.agent.impl.gesture;

import android.view.MotionEvent;

import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import app.text2.StringHelper;

import java.util.ArrayList;
import java.util.Queue;
import java.util.Stack;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TouchPoint {

    private static final int MOVE_THRESHOLD = 100;
    private static final int TAP_TIMEOUT = 300;


    public float x, y;
    public boolean consumed = false;
    private GestureType type;
    private long timestamp;
    private String activityName;
    /**
     * Trails that GestureTracker throttled after this point was accepted as the last tap.
     */
    public Queue<TouchTrail> events = new ConcurrentLinkedQueue<TouchTrail>();

    public TouchPoint(GestureType type, MotionEvent e, String activityName) {
        this.type = type;
        this.x = e.getX();
        this.y = e.getY();
        this.timestamp = System.currentTimeMillis();
        this.activityName = activityName;
    }

    public void setType(GestureType type) {
        this.type = type;
    }

    public String getActivityName() {
        return activityName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isMovedBeyondThreshold(TouchPoint otherTouch) {
        float x2 = otherTouch.x;
        float y2 = otherTouch.y;
        float dx = Math.abs(x - x2);
        float dy = Math.abs(y - y2);

        // Euclidean distance, strictly greater than 100: dx 60 and dy 80 give exactly 100, which
        // is not beyond.
        return Math.sqrt((dx * dx) + (dy * dy)) > MOVE_THRESHOLD;

    }

    /**
     * True only when this point is more than 300 ms after other; if other is later, the difference
     * is negative and the result is false.
     */
    public boolean isSlowerThan(TouchPoint other) {
        return timestamp - other.timestamp > getMaxDuration();
    }

    /**
     * Pops the stack's top two points and emits them oldest first, followed by this point, so the
     * stack loses those two entries; a stack with fewer than two throws.
     */
    public ArrayList collectEvents(Stack<TouchPoint> lastEvents, int pageOrientation) {
        ArrayList<JsonObject> eventArray = new ArrayList<JsonObject>();
        TouchPoint touch3 = lastEvents.pop();
        TouchPoint touch2 = lastEvents.pop();
        addEventData(eventArray, touch2, pageOrientation);
        addEventData(eventArray, touch3, pageOrientation);
        addEventData(eventArray, this, pageOrientation);
        return eventArray;
    }

    private void addEventData(ArrayList eventArray, TouchPoint touch, int pageOrientation) {
        JsonObject eventData = new JsonObject();
        // Each entry holds an event time from AgentConfig, the point's x and y, the orientation
        // code and the screen name.
        eventData.add(StringHelper.combine("", ""), new JsonPrimitive(AgentConfig.getInstance().getEventTime()));
        eventData.add(StringHelper.combine("", ""), new JsonPrimitive(touch.x));
        eventData.add(StringHelper.combine("", ""), new JsonPrimitive(touch.y));
        eventData.add(StringHelper.combine("", ""), new JsonPrimitive(pageOrientation));
        eventData.add(StringHelper.combine("", ""), new JsonPrimitive(touch.getActivityName()));
        eventArray.add(eventData);
    }

    public GestureType getType() {
        return type;
    }

    public int getMaxDuration() {
        return TAP_TIMEOUT;
    }


    @Override
    public String toString() {
        String string = StringHelper.combine("", "") + type;

        string += StringHelper.combine("", "") + timestamp;
        string += StringHelper.combine("", "") + x + StringHelper.combine("", "") + y;
        string += StringHelper.combine("", "") + "}";

        return string;
    }
}
