package scandal.negotiation.amazing.burden;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pager with paging locked keeps a rightward swipe for itself; a leftward one goes on to the pager. */
@RunWith(RobolectricTestRunner.class)
public class LockBeforeActivityTest {

    @Test
    public void lockedPagerSwallowsARightwardSwipe() {
        LockBeforeActivity pager = new LockBeforeActivity(RuntimeEnvironment.getApplication());
        pager.setScrollble(false);
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        assertFalse(pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 10, 0)));
        assertTrue(pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 90, 10, 0)));
    }
}
