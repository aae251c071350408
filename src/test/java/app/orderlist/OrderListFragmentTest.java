package app.orderlist;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.order.OrderManager;
import app.search.BaseActivity;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The closed-orders page: until its data has come it shows neither list nor empty view; then it
 * lists the orders the order store holds, or its empty view when there are none.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {

    @Test
    public void listsTheStoredOrdersOnceTheyHaveCome() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        OrderListFragment page = OrderListFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        OrderManager orders = OrderManager.getInstance();
        orders.tempList.reset();

        page.refreshEmptyView();
        assertEquals(View.GONE, page.recyclerView.getVisibility());
        assertEquals(View.GONE, page.emptyLayout.getVisibility());

        orders.putFlag(page.pageKey, true);
        page.refreshEmptyView();
        assertEquals(View.VISIBLE, page.emptyLayout.getVisibility());

        orders.addTemp("{\"\":\"1001\"}");
        page.refreshEmptyView();
        ShadowLooper.idleMainLooper();
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1000, 2000);
        assertEquals(View.VISIBLE, page.recyclerView.getVisibility());
        assertEquals(View.GONE, page.emptyLayout.getVisibility());
        assertEquals(1, page.adapter.getItemCount());
        TextView lots = page.recyclerView.getChildAt(0).findViewById(R.id.lotV);
        assertEquals("1001", lots.getText().toString());
    }

    /** A screen to hold the page (the trade home that holds it reads hidden keys across types). */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
