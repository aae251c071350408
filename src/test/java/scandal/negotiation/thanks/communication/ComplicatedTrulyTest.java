package scandal.negotiation.thanks.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.base.common.GTConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.search.BaseActivity;
import click.ClickGuard;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import status.call.shine.daily.EnhanceSeek;

/** The asset card of the home page (home.HomeFragment): its two wallet tabs switch what it shows, its order tip closes,
 *  and the tip's link asks a signed-out user to sign in first. */
@RunWith(RobolectricTestRunner.class)
public class ComplicatedTrulyTest {

    boolean dismissed = GTConfig.instance().tipsDismissed;

    @After
    public void restore() {
        GTConfig.instance().tipsDismissed = dismissed;
    }

    @Test
    public void theWalletTabsSwitchTheCardAndTheOrderTipCloses() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ComplicatedTruly card = new ComplicatedTruly(host);
        host.setContentView(card);
        assertEquals(View.VISIBLE, card.levelLayout.getVisibility());
        assertEquals(View.GONE, card.tabDetail.getVisibility());

        ClickGuard.lastClickTime = 0L;
        card.tabTwo.performClick();
        assertEquals(EnhanceSeek.WalletType.UT, card.getWalletType());
        assertEquals("skilldetail", card.assetTitle.getText().toString());
        assertEquals(View.VISIBLE, card.tabDetail.getVisibility());
        assertEquals(View.GONE, card.levelLayout.getVisibility());
        ClickGuard.lastClickTime = 0L;
        card.tabOne.performClick();
        assertEquals(EnhanceSeek.WalletType.NORMAL, card.getWalletType());
        assertEquals("convictiondeeply", card.assetTitle.getText().toString());

        card.orderLayout.setVisibility(View.VISIBLE);
        ClickGuard.lastClickTime = 0L;
        card.orderTips.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ClickGuard.lastClickTime = 0L;
        card.orderClose.performClick();
        assertEquals(View.GONE, card.orderLayout.getVisibility());
        assertTrue(GTConfig.instance().tipsDismissed);
    }

    /** A screen to hold the card. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
