package scheme.sugar.organize.unit;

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

/** The summary list: with the first page's request failing, a refresh hides the list and shows the error layout. */
@RunWith(RobolectricTestRunner.class)
public class LowerRoadActivityTest {

    @Test
    public void aFailedFirstPageShowsTheErrorLayout() throws InterruptedException {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openLowerRoad(opener, 1);
        Intent next = shadowOf(opener).getNextStartedActivity();

        LowerRoadActivity activity = Robolectric.buildActivity(LowerRoadActivity.class, next).setup().get();
        activity.onRefresh();
        long end = System.currentTimeMillis() + 15000;
        while (activity.errorLayout.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        assertEquals(View.GONE, activity.listView.getVisibility());
        assertEquals(View.GONE, activity.animLayout.getVisibility());
    }
}
