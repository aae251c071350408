package accomplish.increasingly.insist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import status.movie.celebrate.himself.GroupLabActivity;
import warning.ui.PriceWarnFragment;

/** The price alert list: its requests fail here, so it offers a retry, then shows its empty list with the add button, which opens the alert form. */
@RunWith(RobolectricTestRunner.class)
public class LimitedWeightActivityTest {

    @Test
    public void aFailedLoadShowsTheEmptyStateAndAddOpensTheAlertForm() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openLimitedWeight(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        LimitedWeightActivity activity = Robolectric.buildActivity(LimitedWeightActivity.class, intent).setup().get();
        PriceWarnFragment page = activity.fragment;
        assertTrue(page.isAdded());

        // the page's opening request fails: the retry view
        for (int i = 0; i < 100 && page.emptyView.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, page.emptyView.errorLayout.getVisibility());
        assertEquals(View.GONE, page.addWarnLayout.getVisibility());

        // a retry asks for the list, which fails too: the empty list with its add button
        page.emptyView.errorLayout.retryButton.performClick();
        for (int i = 0; i < 100 && page.addWarnLayout.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(View.GONE, page.emptyView.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, page.addWarnLayout.getVisibility());
        assertEquals(View.GONE, page.refreshLayout.getVisibility());

        page.addWarnLayout.performClick();
        assertEquals(GroupLabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
