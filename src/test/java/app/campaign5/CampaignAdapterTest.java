package app.campaign5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.stock.list.DistributeListFragment;
import app.stock.list.DistributeListFragmentTest;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;

/** The home's campaign list rows (DistributeListFragment): each shows its campaign and its state, a running one
 *  marked hot; a member's tap on a campaign open to join opens its page with the campaign. */
@RunWith(RobolectricTestRunner.class)
public class CampaignAdapterTest {

    @Test
    public void rowsShowTheCampaignStateAndATapOpensIt() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        DistributeListFragmentTest.Host host = Robolectric.buildActivity(DistributeListFragmentTest.Host.class).setup().get();
        DistributeListFragment page = new DistributeListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        FrustrationScholarship campaigns = new FrustrationScholarship();
        for (String value : new String[]{"1", "Spring"}) {
            CampaignDistribute campaign = new CampaignDistribute();
            campaign.putString("", value);
            campaigns.addItem(campaign);
        }
        page.handleResult(campaigns);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        CampaignAdapter rows = page.adapter;
        assertEquals(2, rows.getItemCount());
        assertEquals(View.GONE, page.emptyLayout.getVisibility());

        CampaignAdapter.ItemHolder running = (CampaignAdapter.ItemHolder) rows.onCreateViewHolder(page.listView, 0);
        rows.onBindViewHolder(running, 0);
        assertEquals("1", running.titleView.getText().toString());
        assertEquals(QuiteRepresent.getAppString(R.string.pastwarning), running.statusView.getText().toString());
        assertEquals(View.VISIBLE, running.hotImageView.getVisibility());
        CampaignAdapter.ItemHolder other = (CampaignAdapter.ItemHolder) rows.onCreateViewHolder(page.listView, 0);
        rows.onBindViewHolder(other, 1);
        assertEquals("Spring", other.titleView.getText().toString());
        assertEquals(QuiteRepresent.getAppString(R.string.quitmath), other.statusView.getText().toString());
        assertEquals(View.GONE, other.hotImageView.getVisibility());

        GTConfig.instance().mode = 1;
        try {
            app.trade.page.TradeUtil.lastCheckTime = 0L;
            running.rootLayout.performClick();
        } finally {
            GTConfig.instance().mode = 0;
        }
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(com.base.common.ActivityManager.LIFT_WESTERN, next.getComponent().getClassName());
    }
}
