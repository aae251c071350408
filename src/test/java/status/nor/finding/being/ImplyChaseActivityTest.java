package status.nor.finding.being;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import expand.market.abuse.owner.QuiteRepresent;

/** The market-view page: with its request failing it stops the animation and shows the error layout. */
@RunWith(RobolectricTestRunner.class)
public class ImplyChaseActivityTest {

    @Test
    public void aFailedLoadShowsTheErrorLayout() throws InterruptedException {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openImplyChaseForResult(opener, "1");
        Intent next = shadowOf(opener).getNextStartedActivityForResult().intent;

        ImplyChaseActivity activity = Robolectric.buildActivity(ImplyChaseActivity.class, next).setup().get();
        long end = System.currentTimeMillis() + 15000;
        while (activity.netErrorLayout.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, activity.netErrorLayout.getVisibility());
        assertEquals(View.GONE, activity.animView.getVisibility());
    }
}
