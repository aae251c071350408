package move.incorporate.expansion.quickly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The verification-code screen: the code typed is sent, and when the request fails the button comes back. */
@RunWith(RobolectricTestRunner.class)
public class NightSitActivityTest {

    @Test
    public void theCodeIsSentAndAFailureGivesTheButtonBack() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openNightSit(caller);
        NightSitActivity activity = Robolectric.buildActivity(NightSitActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        activity.codeInput.setText("123456");
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600); // the click guard goes by the wall clock
        activity.signInButton.performClick();
        assertTrue(activity.loading);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        for (int i = 0; i < 100 && activity.loading; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertFalse(activity.loading);
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        assertEquals(QuiteRepresent.getAppString(R.string.mainlyenough), activity.signInButton.getText().toString());
        assertNull(activity.confirmDialog);
    }
}
