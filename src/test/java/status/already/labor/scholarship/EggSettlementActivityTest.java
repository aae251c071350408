package status.already.labor.scholarship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.trade.page.TradeUtil;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The risk-assessment result: taking the assessment again goes back to its agreement page. */
@RunWith(RobolectricTestRunner.class)
public class EggSettlementActivityTest {

    @Test
    public void retakingTheAssessmentOpensItsAgreementPage() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        EggSettlementActivity activity = Robolectric.buildActivity(EggSettlementActivity.class).setup().get();

        // the click guard keeps the last click of earlier tests
        TradeUtil.lastCheckTime = 0L;
        activity.findViewById(R.id.restart_in_button).performClick();
        assertEquals(ActivityManager.CORN_OIL, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
