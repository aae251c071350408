package scheme.guy.flesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import expand.market.abuse.owner.QuiteRepresent;
import status.call.shine.daily.EnhanceSeek;

/**
 * The deposit-way screen: with ways in its list it shows the two kinds to pick from; with none it
 * goes straight to the first kind and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ActuallyAngleActivityTest {

    private ActuallyAngleActivity activity;

    @Before
    public void setUp() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        activity = Robolectric.buildActivity(ActuallyAngleActivity.class).setup().get();
    }

    @Test
    public void aListWithWaysShowsTheKindsAndATapOpensOne() throws Exception {
        activity.onDataLoaded(new JSONArray("[{}]"));
        assertEquals(View.VISIBLE, activity.typeLayout1.getVisibility());
        assertEquals(View.GONE, activity.animView.getVisibility());

        activity.typeLayout2.performClick();
        assertEquals(ActivityManager.RELATIVE_EMAIL,
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void anEmptyListGoesStraightToTheFirstKind() throws Exception {
        activity.onDataLoaded(new JSONArray());
        assertEquals(ActivityManager.ONGOING_PITCH,
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Withdrawing opens the withdrawal-method screen; with the method list out of reach it offers a retry, no method. */
    @Test
    public void withdrawalWithoutTheMethodListOffersARetry() throws InterruptedException {
        GTConfig.instance().setLoginState(1);
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.verifyAndOpenWallet(me, null, null, EnhanceSeek.WalletType.NORMAL, "");
        Intent next = shadowOf(me).getNextStartedActivity();

        QuiteRepresent.getApp().startFlag = false;
        ActuallyAngleActivity screen = Robolectric.buildActivity(ActuallyAngleActivity.class, next).setup().get();
        long end = System.currentTimeMillis() + 15000;
        while (screen.netErrorLayout.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, screen.netErrorLayout.getVisibility());
        assertEquals(View.GONE, screen.typeLayout1.getVisibility());
        assertEquals(View.GONE, screen.typeLayout2.getVisibility());
        assertTrue(!screen.isFinishing());
    }
}
