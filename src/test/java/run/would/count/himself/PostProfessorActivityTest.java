package run.would.count.himself;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** The watchlist editor: an empty list shows its empty page, whose icon opens the product picker. */
@RunWith(RobolectricTestRunner.class)
public class PostProfessorActivityTest {

    @Test
    public void anEmptyWatchlistOffersTheProductPicker() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        PostProfessorActivity activity = Robolectric.buildActivity(PostProfessorActivity.class).setup().get();
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
        assertEquals(View.GONE, activity.deleteLayout.getVisibility());

        activity.emptyIcon.performClick();
        assertEquals(ActivityManager.MOUNT_COMPETE,
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
