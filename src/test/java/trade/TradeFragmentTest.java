package trade;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.device2.DeviceHelper;
import app.search.BaseActivity;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The main screen's trade page: its title bar keeps a margin at each side while the bar is expanded and reaches
 *  the edges once the bar has collapsed. */
@RunWith(RobolectricTestRunner.class)
public class TradeFragmentTest {

    @Test
    public void theTitleBarReachesTheEdgesWhenCollapsed() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TradeFragment page = TradeFragment.newInstance("");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ShadowLooper.idleMainLooper();

        page.onOffsetChanged(page.appBarLayout, 0);
        assertEquals(DeviceHelper.getInstance().dpToPx(12, host), ((ViewGroup.MarginLayoutParams) page.toolbar.getLayoutParams()).leftMargin);
        page.onOffsetChanged(page.appBarLayout, -page.appBarLayout.getTotalScrollRange());
        assertEquals(0, ((ViewGroup.MarginLayoutParams) page.toolbar.getLayoutParams()).leftMargin);
    }

    /** A screen to hold the page. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
