package expand.market.fuel.quote;

import static org.junit.Assert.assertTrue;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import guard.ClickGuard;
import hyh.ph.bn.R;

/** The coupon detail screen closes from its title bar's back button. */
@RunWith(RobolectricTestRunner.class)
public class SatisfactionPieActivityTest {

    @Test
    public void theTitleBackButtonCloses() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        SatisfactionPieActivity activity = Robolectric.buildActivity(SatisfactionPieActivity.class).setup().get();

        // the click guard (on the wall clock) keeps the last click of earlier tests
        if (ClickGuard.isGuarded(System.currentTimeMillis())) {
            Thread.sleep(ClickGuard.INTERVAL);
        }
        activity.findViewById(R.id.title_left_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
