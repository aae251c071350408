package app.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import com.base.common.ActivityManager;

/** The app's loading indicator: shown while the delayed login opens, with or without a message, closed on time. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void theDelayedLoginShowsTheIndicatorUntilTheLoginOpens() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openPrayChristianTimed(host, 202, 2);
        LoadingDialog shown = LoadingDialog.getInstance();
        assertTrue(shown.isShowing());
        assertFalse(shadowOf(shown).isCancelable());
        assertEquals(View.GONE, shown.messageView.getVisibility());

        for (int i = 0; i < 40 && shadowOf(host).getNextStartedActivityForResult() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        assertFalse(shown.isShowing());
        assertNull(LoadingDialog.getInstance());
    }

    @Test
    public void aMessageShowsAndTwoMinutesCloseIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = LoadingDialog.createWithMessage(host, "", "Sending");
        assertEquals(View.VISIBLE, dialog.messageView.getVisibility());
        assertEquals("Sending", dialog.messageView.getText().toString());
        assertTrue(dialog.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(119, TimeUnit.SECONDS);
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());

        host.finish();
        assertNotNull(LoadingDialog.createSimple(host));
        assertFalse(LoadingDialog.getInstance().isShowing());
    }
}
