package accomplish.increasingly.back.illustrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** The trade list page: with at most one product tab it hides the tab strip and stops paging. */
@RunWith(RobolectricTestRunner.class)
public class JournalistFinanceActivityTest {

    @Test
    public void aSingleTabHidesTheStripAndStopsPaging() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        JournalistFinanceActivity activity = Robolectric.buildActivity(JournalistFinanceActivity.class).setup().get();

        assertTrue(activity.expandableList.getItemCount() <= 1);
        assertEquals(View.GONE, activity.floatCheck.getVisibility());
        assertTrue(activity.floatNumView.noScroll);
    }
}
