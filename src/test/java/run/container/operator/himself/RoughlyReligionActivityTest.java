package run.container.operator.himself;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

/** The order-set page: "go to positions" closes it answering 120. */
@RunWith(RobolectricTestRunner.class)
public class RoughlyReligionActivityTest {

    @Test
    public void goToPositionsClosesWith120() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openRoughlyReligionForResult(opener, "1", "2", "t", 5, 1);
        Intent next = shadowOf(opener).getNextStartedActivityForResult().intent;

        RoughlyReligionActivity activity = Robolectric.buildActivity(RoughlyReligionActivity.class, next).setup().get();
        activity.findViewById(R.id.go_position_btn).performClick();
        assertEquals(120, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
