package scheme.scared.mixture.category;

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

/** The pending-order page: opened for an order the app does not hold, it closes at once. */
@RunWith(RobolectricTestRunner.class)
public class DebtRelationshipActivityTest {

    @Test
    public void anUnknownOrderClosesThePage() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openDebtRelationshipForResult(opener, 424242);
        Intent next = shadowOf(opener).getNextStartedActivityForResult().intent;

        DebtRelationshipActivity activity = Robolectric.buildActivity(DebtRelationshipActivity.class, next).setup().get();
        assertTrue(activity.isFinishing());
    }
}
