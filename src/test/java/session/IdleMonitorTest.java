package session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IdleMonitorTest {

    @Test
    public void backgroundLongerThanTimeoutNeedsRecheck() {
        IdleMonitor monitor = new IdleMonitor();
        monitor.scheduleCheck();
        shadowOf(Looper.getMainLooper()).idleFor(IdleMonitor.IDLE_TIMEOUT + 1, TimeUnit.MILLISECONDS);
        assertFalse(monitor.active);
        assertTrue(monitor.checkAccount());
        // checkAccount re-validated the session
        assertTrue(monitor.active);
        assertFalse(monitor.checkAccount());
    }

    @Test
    public void returningBeforeTimeoutKeepsSession() {
        IdleMonitor monitor = new IdleMonitor();
        monitor.scheduleCheck();
        monitor.cancelCheck();
        shadowOf(Looper.getMainLooper()).idleFor(IdleMonitor.IDLE_TIMEOUT + 1, TimeUnit.MILLISECONDS);
        assertTrue(monitor.active);
        assertFalse(monitor.checkAccount());
    }
}
