package status.offensive.airport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The task centre, signed in: its check-in request fails here, so it shows the retry view, and a
 * retry asks again; the rules link asks for the rules and says so when they can't be had; the
 * points button opens the points page.
 * (Signed out it fills its page at once and stops on Color.parseColor of a hidden empty colour.)
 */
@RunWith(RobolectricTestRunner.class)
public class TruthServeActivityTest {

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void aFailedLoadOffersARetryAndTheRulesAndPointsLinksWork() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        GTConfig.instance().setMode(1);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openTruthServeForResult(caller);
        TruthServeActivity activity = Robolectric.buildActivity(TruthServeActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        waitFor(() -> activity.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        assertEquals(View.GONE, activity.animLayout.getVisibility());

        Thread.sleep(600); // the click guards go by the wall clock
        activity.errorLayout.retryButton.performClick();
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.animLayout.getVisibility());
        waitFor(() -> activity.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.animLayout.getVisibility());

        ShadowToast.reset();
        Thread.sleep(600);
        activity.findViewById(R.id.user_type_rule).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(QuiteRepresent.getAppString(R.string.soupnone), ShadowToast.getTextOfLatestToast());

        Thread.sleep(600);
        activity.findViewById(R.id.user_btn).performClick();
        assertEquals(ActivityManager.WEIGH_BLAME, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
