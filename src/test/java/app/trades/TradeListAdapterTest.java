package app.trades;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.search.BaseActivity;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import status.nor.legal.hot.ImplyCorporation;

/**
 * The closed-deals feed: a row shows its deal's product and prices; a next page adds only the deals
 * not yet listed; a newest deal goes on top only when it is another deal than the top one, whatever its profit.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeListAdapterTest {

    @Test
    public void pagesAddNewDealsAndTheNewestGoesOnTop() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        TradeListAdapter adapter = new TradeListAdapter(host, new ArrayList<>());
        list.setAdapter(adapter);

        adapter.setItems(Arrays.asList(deal("d1", "12.5")));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        TextView product = list.getChildAt(0).findViewById(R.id.tv_product_name);
        assertEquals("XAUUSD", product.getText().toString());
        assertEquals("2300.1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_open_value)).getText().toString());

        adapter.addNewItems(Arrays.asList(deal("d1", "12.5"), deal("d2", "-3")));
        assertEquals(2, adapter.getItemCount());
        assertEquals("d2", adapter.getItem(1).dealId);

        adapter.insertLatest(Arrays.asList(deal("d1", "13")));
        assertEquals(2, adapter.getItemCount());
        adapter.insertLatest(Arrays.asList(deal("d4", "12.5")));
        assertEquals(3, adapter.getItemCount());
        assertEquals("d4", adapter.getItem(0).dealId);
    }

    private static ImplyCorporation.DataBeanX.DataBean deal(String id, String profit) {
        ImplyCorporation.DataBeanX.DataBean deal = new ImplyCorporation.DataBeanX.DataBean();
        deal.dealId = id;
        deal.profit = profit;
        deal.displayName = "XAUUSD";
        deal.openDirection = "";
        deal.openPrice = "2300.1";
        deal.tradePrice = "2301.4";
        return deal;
    }

    /** A screen to hold the list. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
