package scandal.soil.define;

import static org.junit.Assert.assertTrue;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import guard.ClickGuard;
import hyh.ph.bn.R;

/** The feedback result page (opened without extras) hands its feedback on to the server and closes on back. */
@RunWith(RobolectricTestRunner.class)
public class BetCarefullyActivityTest {

    @Test
    public void backCloses() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        BetCarefullyActivity activity = Robolectric.buildActivity(BetCarefullyActivity.class).setup().get();

        // the click guard (on the wall clock) keeps the last click of earlier tests
        if (ClickGuard.isGuarded(System.currentTimeMillis())) {
            Thread.sleep(ClickGuard.INTERVAL);
        }
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
