/*
 * Turns a press-and-hold into repeated clicks. ACTION_DOWN fires one click at once and schedules
 * repeatTask after initialDelay, and repeatTask reschedules itself every repeatInterval until
 * ACTION_UP or ACTION_CANCEL removes it. With the 400 ms and 100 ms defaults, a 950 ms hold clicks
 * at 0, 400, 500, 600, 700, 800 and 900 ms.
 */
package app.ui.touch;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import app.text2.StringHelper;

public class RepeatClickListener implements View.OnTouchListener {

    public final View.OnClickListener clickListener;

    public final int repeatInterval;

    public int initialDelay;

    public Handler handler = new Handler();

    public View touchedView;

    public Runnable repeatTask = new Runnable() {
        @Override public void run() {
            // Rescheduling before calling the listener keeps the chain going even if onClick
            // throws.
            handler.postDelayed(this, repeatInterval);
            clickListener.onClick(touchedView);
        }
    };

    public RepeatClickListener(View.OnClickListener clickListener) {
        this(400, 100, clickListener);
    }

    public RepeatClickListener(int initialDelay, int repeatInterval, View.OnClickListener clickListener) {
        if (clickListener == null)
            throw new IllegalArgumentException(StringHelper.combine("", ""));
        // Zero is allowed; a zero interval reposts the task with no delay.
        if (initialDelay < 0 || repeatInterval < 0)
            throw new IllegalArgumentException(StringHelper.combine("", ""));

        this.initialDelay = initialDelay;
        this.repeatInterval = repeatInterval;
        this.clickListener = clickListener;
    }


    @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Removing any pending task first stops a new press from starting a second repeat
                // chain alongside the old one.
                handler.removeCallbacks(repeatTask);
                handler.postDelayed(repeatTask, this.initialDelay);
                touchedView = view;
                clickListener.onClick(view);
                // Returning true consumes the event, so the view's own click and long-press
                // handling never runs.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatTask);
                touchedView = null;
                return true;
        }
        // Every other action is consumed as well
        return true;
    }


}
