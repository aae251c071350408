package trade.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import click.ClickGuard;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;

/** The open positions of the position tab (app.ui.pagefragment.PageFragment): rows from the held orders in the
 *  compact style; a tap opens the order's detail. */
@RunWith(RobolectricTestRunner.class)
public class TradeOrderAdapterTest {

    FrustrationScholarship saved = OrderManager.getInstance().orderList;

    @After
    public void restore() {
        OrderManager.getInstance().orderList = saved;
    }

    static CampaignDistribute order(String value) {
        CampaignDistribute order = new CampaignDistribute();
        order.put("", value);
        return order;
    }

    @Test
    public void rowsShowTheHeldOrdersAndATapOpensTheDetail() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FrustrationScholarship orders = new FrustrationScholarship();
        orders.addItem(order("1"));
        orders.addItem(order("7"));
        OrderManager.getInstance().orderList = orders;

        TradeOrderAdapter adapter = new TradeOrderAdapter(host, new RecyclerView(host));
        adapter.initData();
        assertEquals(2, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(host);
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        RecyclerView.ViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);

        assertEquals("7", text(first, R.id.tv_trade_sale_num));
        assertEquals("7", text(first, R.id.trade_open_price));
        assertEquals("hourdiscipline", text(first, R.id.tv_trade_sale_type));
        assertEquals("reputationlaunch", text(second, R.id.tv_trade_sale_type));
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.easy_value_layout1).getVisibility());
        assertEquals(View.GONE, first.itemView.findViewById(R.id.major_value_layout1).getVisibility());

        ClickGuard.lastClickTime = 0L;
        first.itemView.findViewById(R.id.rl_content).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityManager.DEBT_RELATIONSHIP, next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("", 0));
    }

    static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** A screen to hold the list. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
