package status.call.intend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The back-info screen: its title's right button opens the loan page. */
@RunWith(RobolectricTestRunner.class)
public class AbortionBeliefActivityTest {

    @Test
    public void theRightButtonOpensTheLoanPage() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openBackInfo(opener, 3);
        Intent next = shadowOf(opener).getNextStartedActivityForResult().intent;

        AbortionBeliefActivity activity = Robolectric.buildActivity(AbortionBeliefActivity.class, next).setup().get();
        activity.findViewById(R.id.title_right_btn).performClick();
        assertEquals(ActivityManager.LOAN_EFFECTIVE,
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
