package status.call.competition.calculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import expand.market.abuse.owner.QuiteRepresent;
import scheme.scared.consumption.map.InsistDecadeActivity;

/**
 * The bank card list: once the screen's session is loaded it asks for the cards; with no answer
 * it hides the list (and its add button) and offers a retry, which asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class NecessarilyMaintenanceTest {

    @Test
    public void aFailedListOffersARetry() throws InterruptedException {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        InsistDecadeActivity activity = Robolectric.buildActivity(InsistDecadeActivity.class).setup().get();
        NecessarilyMaintenance list = activity.listFragment;
        assertEquals(View.GONE, list.noMessageLayout.getVisibility());

        ShadowLog.clear();
        activity.onLoaded();
        waitForEmptyState(list);
        assertEquals(View.VISIBLE, list.noMessageLayout.getVisibility());
        assertEquals(View.GONE, list.userInfoLayout.getVisibility());
        assertFalse(list.addButton.isShown());
        assertEquals(activity.session, list.presenter);

        list.noMessageLayout.setVisibility(View.GONE);
        Thread.sleep(1100); // the retry button lets a click through only a while after the last
        list.noMessageLayout.errorLayout.retryButton.performClick();
        waitForEmptyState(list);
        assertEquals(View.VISIBLE, list.noMessageLayout.getVisibility());
        int asked = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ApiClient")) {
            asked += item.msg.startsWith("fetchSummary ") ? 1 : 0;
        }
        assertEquals(2, asked);
    }

    private static void waitForEmptyState(NecessarilyMaintenance list) throws InterruptedException {
        for (int i = 0; i < 200 && list.noMessageLayout.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
