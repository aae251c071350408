/*
 * Handles touch gestures by replacing the shared ActionTracker.actionData with a new
 * DefaultPageRecord on each touch-down. That record gets a fixed name and an empty URL. Every
 * boolean callback returns false, reporting the event as not handled, and the other callbacks do
 * nothing.
 */
package com.networkbench.agent.impl.data.pages;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.text2.StringHelper;
import com.networkbench.agent.impl.data.action.ActionTracker;
import com.networkbench.agent.impl.util.AgentLog;

public class PageGestureListener implements GestureDetector.OnGestureListener {
    private static final String TAG = StringHelper.combine("", "");

    @Override
    public boolean onDown(MotionEvent arg0) {
        AgentLog.debug(TAG, StringHelper.combine("", ""));
        // PageTimingData and PageLoadRecord read actionData when they are constructed, so records
        // created after this touch pick up this fresh page record.
        ActionTracker.actionData = new DefaultPageRecord();
        ActionTracker.actionData.setPageName(StringHelper.combine("", ""));
        ActionTracker.actionData.setPageUrl("");
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
