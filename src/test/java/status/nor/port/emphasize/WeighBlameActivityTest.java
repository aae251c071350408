package status.nor.port.emphasize;

import static org.junit.Assert.assertTrue;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The points exchange form: an account not yet verified is asked to verify instead of exchanging. */
@RunWith(RobolectricTestRunner.class)
public class WeighBlameActivityTest {

    @Test
    public void anUnverifiedAccountIsAskedToVerify() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        WeighBlameActivity activity = Robolectric.buildActivity(WeighBlameActivity.class).setup().get();

        activity.findViewById(R.id.sign_in_button).performClick();
        assertTrue(activity.dialog.isShowing());
    }
}
