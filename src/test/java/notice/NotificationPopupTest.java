package notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.search.BaseActivity;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The in-app banner of a push message (BaseActivity.showNotification, from the push receiver): it shows the title and
 *  text, a tap opens the message's page, and it goes away by itself. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPopupTest {

    @Test
    public void theBannerShowsTheMessageOpensItsPageAndLeavesByItself() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();

        host.showNotification("{\"\":\"news\"}", "Gold alert", "Gold is above 2000");
        NotificationPopup banner = host.pointPopWindow;
        assertTrue(banner.isShowing());
        assertEquals("Gold alert", banner.titleView.getText().toString());
        assertEquals("Gold is above 2000", banner.contentView.getText().toString());

        banner.popupWindow.getContentView().performClick();
        assertEquals(ActivityManager.COGNITIVE_SLIDE, shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertFalse(banner.isShowing());

        host.showNotification("{}", "Silver alert", "Silver is down");
        assertTrue(banner.isShowing());
        assertEquals("Silver alert", banner.titleView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        assertFalse(banner.isShowing());
    }

    /** The screen in front when the message comes. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
