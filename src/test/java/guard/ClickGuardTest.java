package guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickGuardTest {

    @Test
    public void aSecondClickRightAfterTheFirstIsRefused() {
        ClickGuard.isFastClick();
        assertTrue(ClickGuard.isFastClick());
        assertTrue(ClickGuard.isGuarded(System.currentTimeMillis()));
        assertFalse(ClickGuard.isGuarded(System.currentTimeMillis() + ClickGuard.INTERVAL));
    }

    @Test
    public void emptyMessagesAreNotShownAndCountsAreCapped() {
        assertFalse(ClickGuard.allow(""));
        assertTrue(ClickGuard.allow("x"));
        TextView badge = new TextView(RuntimeEnvironment.getApplication());
        ClickGuard.showCount(120, badge);
        assertEquals("99+", badge.getText().toString());
    }
}
