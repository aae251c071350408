package run.would.increasingly.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The change-password screen: a password other than the stored one is refused without a request;
 * the right one is sent, and the request's failure (nothing answers here) is shown in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class FantasyHonorActivityTest {

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneIsSentAndItsFailureShown() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openFantasyHonor(caller, "");
        FantasyHonorActivity activity = Robolectric.buildActivity(FantasyHonorActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        GTConfig.instance().password = "abc123";

        activity.passwordInput.setText("abc999");
        activity.confirmPasswordInput.setText("new12345");
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600); // the click guard goes by the wall clock
        activity.submitButton.performClick();
        assertFalse(activity.loading);
        assertNull(activity.dialog);

        activity.passwordInput.setText("abc123");
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600); // the click guard goes by the wall clock
        activity.submitButton.performClick();
        assertTrue(activity.loading);
        for (int i = 0; i < 100 && activity.dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertFalse(activity.loading);
        assertTrue(activity.dialog.isShowing());
        assertEquals(QuiteRepresent.getAppString(R.string.awfulassess), activity.dialog.titleView.getText().toString());
        Thread.sleep(600);
        activity.dialog.findViewById(R.id.tv_dialog_btn1).performClick();
        assertFalse(activity.dialog.isShowing());
    }
}
