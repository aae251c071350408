package status.already.touch.noise;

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

import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;

/** The sign-in calendar: handed an empty finish list it stops loading and shows its empty view. */
@RunWith(RobolectricTestRunner.class)
public class TvVirusActivityTest {

    @Test
    public void anEmptyFinishListShowsTheEmptyView() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openTvVirus(opener, 0, new FrustrationScholarship());
        Intent next = shadowOf(opener).getNextStartedActivity();

        TvVirusActivity activity = Robolectric.buildActivity(TvVirusActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }
}
