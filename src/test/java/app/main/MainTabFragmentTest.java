package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.search.BaseActivity;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import order.OrderFragment;

/**
 * The main screen's order page: its right tab shows the economic calendar in the page's frame (the
 * calendar's load fails here and shows its network error).
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabFragmentTest {

    @Test
    public void theRightTabShowsTheCalendar() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        OrderFragment page = OrderFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        page.titleBar.tabSwitch.rightTab.performClick();
        ShadowLooper.idleMainLooper();
        assertSame(page.detailFragment, page.currentFragment);
        assertTrue(page.detailFragment.isAdded());
        for (int i = 0; i < 100 && page.detailFragment.netErrorLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, page.detailFragment.netErrorLayout.getVisibility());
    }

    /** A screen to hold the page, as the main screen holds it. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
