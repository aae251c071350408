package expand.market.again.eventually;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.base.act.ComWelcomeActivity;

import java.time.Duration;

/** The outside entry point hands over to the welcome screen after its short delay, and closes. */
@RunWith(RobolectricTestRunner.class)
public class BrickCornActivityTest {

    @Test
    public void opensTheWelcomeScreenAfterTheDelay() {
        BrickCornActivity activity = Robolectric.buildActivity(BrickCornActivity.class).create().get();
        assertNull(shadowOf(activity).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ComWelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
