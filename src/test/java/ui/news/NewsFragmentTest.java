package ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import status.movie.concrete.successfully.EveningFindActivity;

/**
 * The message centre: its list request fails here, so it shows the retry view; with notifications
 * off it shows the bar asking for them, whose button opens the tip and whose close hides it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @Test
    public void aFailedLoadShowsRetryAndTheNotificationBarLeadsToTheTip() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        NewsFragment.notificationDismissed = false;
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        EveningFindActivity activity = Robolectric.buildActivity(EveningFindActivity.class).setup().get();
        NewsFragment page = activity.mainFragment;

        for (int i = 0; i < 100 && page.netErrorLayout.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, page.netErrorLayout.getVisibility());
        assertEquals(View.GONE, page.recyclerView.getVisibility());
        assertEquals(0, page.adapter.getItems().size());

        assertEquals(View.VISIBLE, page.notificationBar.getVisibility());
        page.rootView.findViewById(R.id.gotoNotificationSetBtn).performClick();
        assertTrue(page.dialog.isShowing());
        Thread.sleep(1100); // the tip's click guard goes by the wall clock
        page.dialog.tvOpen.performClick();
        assertFalse(page.dialog.isShowing());
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        page.rootView.findViewById(R.id.closeNotificationSetBtn).performClick();
        assertEquals(View.GONE, page.notificationBar.getVisibility());
        assertTrue(NewsFragment.notificationDismissed);
        NewsFragment.notificationDismissed = false;
    }
}
