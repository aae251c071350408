package app.trade.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.order.OrderManager;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import run.container.operator.himself.RoughlyReligionActivity;

/**
 * The order-set page's status list: it lists the orders of its product as pending and asks for
 * their state (the bridge sends nothing here, so no failure notice comes up); leaving the page
 * stops its 60-second wait.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusFragmentTest {

    @Test
    public void listsTheProductsOrdersAsPending() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        // the page's arguments all share the one hidden key, the last (a text) reading as product 0
        CampaignDistribute order = new CampaignDistribute();
        order.putInt("", 0);
        OrderManager.getInstance().orderList.addItem(order);
        OrderManager.getInstance().limitedIds.put("0", 0);

        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openRoughlyReligionForResult(opener, "1", "2", "t", 5, 5);
        Intent next = shadowOf(opener).getNextStartedActivityForResult().intent;
        ActivityController<RoughlyReligionActivity> controller = Robolectric.buildActivity(RoughlyReligionActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        OrderStatusFragment status = controller.get().fragment;

        assertEquals(1, status.adapter.getItemCount());
        status.recyclerView.measure(0, 0);
        status.recyclerView.layout(0, 0, 1000, 2000);
        TextView state = null;
        for (int i = 0; i < status.recyclerView.getChildCount() && state == null; i++) {
            state = status.recyclerView.getChildAt(i).findViewById(R.id.trade_status);
        }
        assertEquals(QuiteRepresent.getApp().getString(R.string.pureword), state.getText().toString());

        controller.pause().stop().destroy();
        assertNull(status.refreshTask);
        assertNull(status.refreshTimer);
    }
}
