package run.choice.procedure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.order.OrderManager;
import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The user card of the home page (home.HomeFragment): a member's account state shows on it, and a tap opens the
 *  profile page once logged in, else the login screen. */
@RunWith(RobolectricTestRunner.class)
public class TryCriticTest {

    GTConfig config = GTConfig.instance();
    int mode = config.mode, login = config.loginStatus;
    CampaignDistribute profile = OrderManager.getInstance().profile;

    @After
    public void restore() {
        config.mode = mode;
        config.loginStatus = login;
        OrderManager.getInstance().profile = profile;
    }

    @Test
    public void theCardShowsTheAccountStateAndATapOpensTheProfileOrTheLogin() {
        QuiteRepresent.getApp().startFlag = false;
        config.initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View page = LayoutInflater.from(host).inflate(R.layout.usefulsea, null);
        TryCritic card = page.findViewById(R.id.real_user_layout);

        OrderManager.getInstance().profile = new CampaignDistribute();
        card.setAccountStaus();
        assertEquals(View.GONE, card.accountStatusLayout.getVisibility());

        config.mode = 1;
        CampaignDistribute member = new CampaignDistribute();
        member.put("", "verified");
        OrderManager.getInstance().profile = member;
        card.setAccountStaus();
        assertEquals(View.VISIBLE, card.accountStatusLayout.getVisibility());
        assertEquals("riverhang", card.typeView.getText().toString());

        config.loginStatus = 0;
        card.userViewLayout.performClick();
        assertEquals(ActivityManager.PRAY_CHRISTIAN, shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        config.loginStatus = 1;
        card.imageEditView.performClick();
        assertEquals(ActivityManager.WAGE_BREAKFAST, shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** A screen to hold the card. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
