package scandal.negotiation.valuable.improve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** The competitor list page: with at most one product tab it hides the tab strip and stops paging. */
@RunWith(RobolectricTestRunner.class)
public class MountCompeteActivityTest {

    @Test
    public void aSingleTabHidesTheStripAndStopsPaging() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        MountCompeteActivity activity = Robolectric.buildActivity(MountCompeteActivity.class).setup().get();

        assertTrue(activity.distributes.getItemCount() <= 1);
        assertEquals(View.GONE, activity.tabs.getVisibility());
        assertTrue(activity.viewPager.noScroll);
    }
}
