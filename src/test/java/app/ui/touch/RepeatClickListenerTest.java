package app.ui.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** Holding a step button of the number input (BarelyMess) clicks at once, again after 400 ms, then every 100 ms until let go. */
@RunWith(RobolectricTestRunner.class)
public class RepeatClickListenerTest {

    @Test
    public void holdingRepeatsTheClickUntilRelease() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View button = new View(activity);
        final int[] clicks = {0};
        button.setOnTouchListener(new RepeatClickListener(v -> clicks[0]++));
        long now = SystemClock.uptimeMillis();

        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(1, clicks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(399, TimeUnit.MILLISECONDS);
        assertEquals(1, clicks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        assertEquals(2, clicks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertEquals(4, clicks[0]);

        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(4, clicks[0]);

        try {
            new RepeatClickListener(-1, 100, v -> { });
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
