package scandal.soil.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import guard.ClickGuard;
import hyh.ph.bn.R;

/** The first-start guide: skipping it opens the main screen and closes the guide. */
@RunWith(RobolectricTestRunner.class)
public class VentureConstantlyActivityTest {

    @Test
    public void skippingTheGuideOpensTheMainScreen() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        VentureConstantlyActivity activity = Robolectric.buildActivity(VentureConstantlyActivity.class).setup().get();

        // the click guard (on the wall clock) keeps the last click of earlier tests
        if (ClickGuard.isGuarded(System.currentTimeMillis())) {
            Thread.sleep(ClickGuard.INTERVAL);
        }
        activity.findViewById(R.id.tips_view).performClick();
        assertEquals(ActivityManager.WOUND_PAST, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
