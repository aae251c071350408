package app.ui.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import campaign.CampaignManager;
import expand.market.abuse.owner.QuiteRepresent;
import expand.fast.literature.AdministratorVaryActivity;
import hyh.ph.bn.R;

/**
 * The order statistics screen's list, opened for a product the store holds: it lists that
 * product's orders with their state and asks for the rest (the bridge sends nothing here); leaving
 * the screen stops its one-minute wait.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponListFragmentTest {

    @Test
    public void listsTheProductsOrdersWithTheirState() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        CampaignDistribute product = new CampaignDistribute();
        product.putInt("", 4);
        CampaignManager.getInstance().records.addItem(product);
        CampaignDistribute order = new CampaignDistribute();
        order.putInt("", 4);
        OrderManager.getInstance().orderList.addItem(order);
        OrderManager.getInstance().limitedIds.put("4", 4);

        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openAdministratorVaryForResult(opener, 4, 4);
        Intent next = shadowOf(opener).getNextStartedActivityForResult().intent;
        ActivityController<AdministratorVaryActivity> controller = Robolectric.buildActivity(AdministratorVaryActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        assertFalse(controller.get().isFinishing());
        CouponListFragment list = controller.get().contentFragment;

        assertEquals(1, list.adapter.getItemCount());
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1000, 2000);
        TextView state = null;
        for (int i = 0; i < list.recyclerView.getChildCount() && state == null; i++) {
            state = list.recyclerView.getChildAt(i).findViewById(R.id.trade_status);
        }
        assertEquals(QuiteRepresent.getApp().getString(R.string.verycholesterol), state.getText().toString());

        controller.pause().stop().destroy();
        assertNull(list.timeoutTask);
        assertNull(list.timer);
        CampaignManager.getInstance().records.reset();
    }
}
