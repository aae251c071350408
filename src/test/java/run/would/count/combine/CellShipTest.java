package run.would.count.combine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.search.BaseActivity;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The account card of the main screen: a guest sees the invitation, whose first button opens the guide; a member sees
 *  the account part. */
@RunWith(RobolectricTestRunner.class)
public class CellShipTest {

    GTConfig config = GTConfig.instance();
    int mode = config.mode;

    @After
    public void restore() {
        config.mode = mode;
    }

    @Test
    public void aGuestSeesTheInvitationAndAMemberTheAccount() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        config.initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CellShip card = new CellShip(host);

        config.mode = 0;
        card.refreshLayout();
        assertEquals(View.VISIBLE, card.guestLayout.getVisibility());
        assertEquals(View.GONE, card.realLayout.getVisibility());
        assertEquals("writewhether", card.button1.getText().toString());
        // the click guard keeps the last click of earlier tests
        Field last = guard.ClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        card.button1.performClick();
        assertEquals(ActivityManager.BASE_PERFORM, shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        config.mode = 1;
        card.refreshLayout();
        assertEquals(View.GONE, card.guestLayout.getVisibility());
        assertEquals(View.VISIBLE, card.realLayout.getVisibility());
        assertEquals(View.VISIBLE, card.realAssetView.getVisibility());
    }

    /** A screen to hold the card. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
