package app.home.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

import java.util.List;

import app.search.BaseActivity;
import app.trade.page.TradeUtil;
import bean.up.grass.imply.DataItem;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The home menu grid (expand.market.again.eventually.HireName): a member's tap on a menu entry opens its page, a
 *  guest's tap opens the login screen instead. */
@RunWith(RobolectricTestRunner.class)
public class MenuDispatcherTest {

    int mode = GTConfig.instance().mode;

    @After
    public void restore() {
        GTConfig.instance().mode = mode;
    }

    @Test
    public void aMembersTapOpensTheEntryAndAGuestsTheLogin() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MenuDispatcher menu = new MenuDispatcher();

        GTConfig.instance().mode = 1;
        List<DataItem> entries = menu.buildTabMenu(true);
        assertTrue(entries.size() > 1);
        TradeUtil.lastCheckTime = 0L;
        menu.handleItemClick(host, entries.get(0), false);
        assertEquals(ActivityManager.LIMITED_WEIGHT, shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        GTConfig.instance().mode = 0;
        TradeUtil.lastCheckTime = 0L;
        menu.handleItemClick(host, menu.buildTabMenu(false).get(0), false);
        Intent next = null;
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(ActivityManager.PRAY_CHRISTIAN, next.getComponent().getClassName());
    }

    /** The screen that holds the menu. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
