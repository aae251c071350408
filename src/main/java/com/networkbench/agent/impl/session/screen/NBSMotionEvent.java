package com.networkbench.agent.impl.session.screen;

import android.view.MotionEvent;

/**
 * A touch kept from a MotionEvent (which the system recycles): action, place, pressure and time.
 */
public class NBSMotionEvent {
    public int action;
    public float x;
    public float y;
    public float rawX;
    public float rawY;
    public float pressure;
    public int pointerCount;
    public long timestamp;

    public NBSMotionEvent conversionMotionEvent(MotionEvent event, long timestamp) {
        this.timestamp = timestamp;
        if (event != null) {
            this.action = event.getActionMasked();
            this.x = event.getX();
            this.y = event.getY();
            this.rawX = event.getRawX();
            this.rawY = event.getRawY();
            this.pressure = event.getPressure();
            this.pointerCount = event.getPointerCount();
        }
        return this;
    }
}
