package trade.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.recyclerview.widget.RecyclerView;

import app.order.OrderManager;
import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;
import status.truly.supposed.russian.BoyfriendEra;

/** The deal records of the trade history tab (ui.news.ExtraNewsFragment): rows from the stored deals; a stop-out or a
 *  closing deal opens its detail, others don't. */
@RunWith(RobolectricTestRunner.class)
public class TradeRecordAdapterTest {

    FrustrationScholarship saved = OrderManager.getInstance().localList;

    @After
    public void restore() {
        OrderManager.getInstance().localList = saved;
    }

    static CampaignDistribute deal(String value) {
        CampaignDistribute deal = new CampaignDistribute();
        deal.put("", value);
        return deal;
    }

    @Test
    public void rowsShowTheStoredDealsAndOnlyDetailedDealsOpen() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FrustrationScholarship deals = new FrustrationScholarship();
        deals.addItem(deal("1"));
        deals.addItem(deal("64"));
        OrderManager.getInstance().localList = deals;

        TradeRecordAdapter adapter = new TradeRecordAdapter(host, new RecyclerView(host));
        adapter.initData();
        assertEquals(2, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(host);
        TradeRecordAdapter.TradeViewHolder first = (TradeRecordAdapter.TradeViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        TradeRecordAdapter.TradeViewHolder second = (TradeRecordAdapter.TradeViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);

        // newest (largest) first
        assertEquals("64", first.dealPrice.getText().toString());
        assertEquals("peoplemouthscoregrowth", first.direction.getText().toString());
        assertEquals(View.VISIBLE, first.forcedLabel.getVisibility());
        assertEquals("inviteappendcouldintroduce", second.direction.getText().toString());
        assertEquals(View.GONE, second.forcedLabel.getVisibility());

        second.itemView.performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
        first.itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityManager.FIVE_ACKNOWLEDGE, next.getComponent().getClassName());
        BoyfriendEra.DataBeanX.DataBean detail = next.getParcelableExtra("");
        assertEquals("64", detail.getOrderId());
        assertEquals(64000L, detail.getTime());
    }

    /** A screen to hold the list. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
