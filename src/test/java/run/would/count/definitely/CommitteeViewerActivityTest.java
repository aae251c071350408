package run.would.count.definitely;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The deposit result screen: confirming closes it with the result the deposit screens wait for. */
@RunWith(RobolectricTestRunner.class)
public class CommitteeViewerActivityTest {

    @Test
    public void confirmClosesWithTheDepositResult() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        CommitteeViewerActivity activity = Robolectric.buildActivity(CommitteeViewerActivity.class).setup().get();

        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals(213, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
