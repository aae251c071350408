package run.would.poetry.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.common.GTConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.order.OrderManager;
import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;
import click.ClickGuard;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The account card of the trade home (expand.market.former.scheme.TradeHomeFragment): a member's account figures show
 *  on it, a guest's are blank, and its two titles explain the stop-out line and the margin level. */
@RunWith(RobolectricTestRunner.class)
public class MeetingHerTest {

    GTConfig config = GTConfig.instance();
    int mode = config.mode;
    CampaignDistribute profile = OrderManager.getInstance().profile;

    @After
    public void restore() {
        config.mode = mode;
        OrderManager.getInstance().profile = profile;
    }

    @Test
    public void aMembersFiguresShowAndTheTitlesExplainThem() {
        QuiteRepresent.getApp().startFlag = false;
        config.initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CampaignDistribute account = new CampaignDistribute();
        account.put("", "150");
        OrderManager.getInstance().profile = account;

        config.mode = 0;
        MeetingHer guestCard = new MeetingHer(host);
        assertEquals("", guestCard.lockMoneyValue.getText().toString());

        config.mode = 1;
        MeetingHer card = new MeetingHer(host);
        host.setContentView(card);
        assertEquals("150", card.lockMoneyValue.getText().toString());
        assertEquals("150", card.stopLossRatioValue.getText().toString());

        ClickGuard.lastClickTime = 0L;
        card.stopTitle.performClick();
        assertTrue(card.dialog.isShowing());
        assertEquals("otherinspire150\nvasttomorrow", card.dialog.content);
        card.dialog.dismiss();
        ClickGuard.lastClickTime = 0L;
        card.levelTitle.performClick();
        assertTrue(card.hintDialog.isShowing());
        assertEquals("towerorientation", card.hintDialog.content);

        // signed out, the account's figures are gone: the stop-out line is explained without them
        card.hintDialog.dismiss();
        OrderManager.getInstance().profile = null;
        card.refreshData();
        ClickGuard.lastClickTime = 0L;
        card.stopTitle.performClick();
        assertEquals("otherinspire\nvasttomorrow", card.dialog.content);
    }

    /** A screen to hold the card. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
