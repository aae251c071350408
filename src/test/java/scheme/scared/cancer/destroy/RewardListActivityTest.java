package scheme.scared.cancer.destroy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * The reward list asks the configured host for its first page; when the request fails the list
 * gives way to the no-network layout.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardListActivityTest {

    @Test
    public void aFailedFirstPageShowsTheErrorLayout() throws Exception {
        // GTConfig outlives a test: open the preferences afresh, as the cold start (initParam) does
        com.base.common.GTConfig.instance().initPreferences(expand.market.abuse.owner.QuiteRepresent.getApp());
        expand.market.abuse.owner.QuiteRepresent.getApp().startFlag = false;
        RewardListActivity activity = Robolectric.buildActivity(RewardListActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.errorLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        assertEquals(View.GONE, activity.listView.getVisibility());
        assertEquals(View.GONE, activity.animLayout.getVisibility());
    }
}
