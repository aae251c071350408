package move.incorporate.approximately.ie;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hyh.ph.bn.R;
import inbox.MessageFragment;

/**
 * The main screen lays out its tab bar and side menu and puts up its first page. (Only created:
 * started, that page reads an int under the hidden key "" the screen has just stored a boolean under.)
 */
@RunWith(RobolectricTestRunner.class)
public class WoundPastActivityTest {

    @Test
    public void mainScreenOpensWithItsTabsAndAPage() {
        // GTConfig outlives a test: open the preferences afresh, as the cold start (initParam) does
        com.base.common.GTConfig.instance().initPreferences(expand.market.abuse.owner.QuiteRepresent.getApp());
        expand.market.abuse.owner.QuiteRepresent.getApp().startFlag = false;
        WoundPastActivity activity = Robolectric.buildActivity(WoundPastActivity.class).create().get();

        assertNotNull(activity.findViewById(R.id.bottom_tab));
        assertNotNull(activity.findViewById(R.id.left_menu2));
        assertTrue(activity.mainFragment instanceof MessageFragment);
        assertSame(activity.mainFragment, activity.mCurrentFragment);
    }
}
