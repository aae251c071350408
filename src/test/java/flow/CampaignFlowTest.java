package flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.search.BaseActivity;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The switch to the real account (home.HomeFragment, the menu): the account's session is fetched first; when it can't
 *  be had (no server here) the user is told and sent to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class CampaignFlowTest {

    boolean pending = GTConfig.instance().switchPending;

    @After
    public void restore() {
        GTConfig.instance().switchPending = pending;
    }

    @Test
    public void anUnavailableSessionSendsTheUserToTheLogin() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        GTConfig.instance().switchPending = true;

        CampaignFlow flow = new CampaignFlow(host);
        assertSame(host, flow.session.activity); // the login presenter is made for the screen the flow starts from
        flow.startFlowNoView(2, "");
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(ActivityManager.PRAY_CHRISTIAN, next.getComponent().getClassName());
        assertEquals("connectionprevent", ShadowToast.getTextOfLatestToast());
        assertFalse(GTConfig.instance().switchPending);
        assertFalse(flow.busy);
    }

    /** The screen the switch starts from. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
