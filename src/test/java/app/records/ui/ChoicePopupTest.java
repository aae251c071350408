package app.records.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.search.BaseActivity;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The account switcher with no account signed in before: it hides its list and offers the login
 * button, which closes it, switches to the live mode and opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoicePopupTest {

    @Test
    public void withoutAccountsItOffersTheLogin() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        GTConfig.instance().setMode(0);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        int[] picks = {0};
        ChoicePopup popup = new ChoicePopup(host, (position, item) -> picks[0]++);
        popup.show();
        ShadowLooper.idleMainLooper();

        assertEquals(0, popup.adapter.getItemCount());
        assertEquals(View.GONE, popup.popupList.getVisibility());
        View login = popup.findViewById(R.id.login_btn);
        assertEquals(View.VISIBLE, login.getVisibility());

        login.performClick();
        assertFalse(popup.isShowing());
        assertEquals(1, GTConfig.instance().getMode());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityManager.PRAY_CHRISTIAN, next.getComponent().getClassName());
        assertEquals(0, picks[0]);
    }

    /** A screen to hold the popup. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
