package app.resultlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import accomplish.brain.mood.operator.ClothingPureActivity;
import app.order.OrderManager;
import app.trade.list3.TradeOrderAdapter;
import bean.up.grass.imply.CampaignDistribute;
import campaign.CampaignManager;
import click.ClickGuard;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The product's order page (opened as the app opens it): its result list shows, holding the stored
 * orders of the product; a row tapped after its order has gone opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultListFragmentTest {

    @Test
    public void listsTheProductsOrders() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        CampaignDistribute product = new CampaignDistribute();
        product.putInt("", 6);
        CampaignManager.getInstance().records.addItem(product);
        CampaignDistribute order = new CampaignDistribute();
        order.putInt("", 6);
        OrderManager.getInstance().orderList.addItem(order);

        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openClothingPureForResult(opener, 6, 6, 6);
        Intent next = shadowOf(opener).getNextStartedActivityForResult().intent;
        ClothingPureActivity page = Robolectric.buildActivity(ClothingPureActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        ResultListFragment results = page.resultFragment;

        assertEquals(1, results.getListSize());
        assertEquals(View.VISIBLE, results.recyclerView.getVisibility());

        // the list empties, as its reload begins: a tap on a row shown before opens nothing
        RecyclerView.ViewHolder row = results.adapter.onCreateViewHolder(results.recyclerView, 0);
        row.itemView.setTag(0); // as the row's binding tags it (binding itself stops on the hidden keys)
        ((TradeOrderAdapter) results.adapter).orderList.reset();
        shadowOf(page).clearNextStartedActivities();
        ClickGuard.lastClickTime = 0L;
        row.itemView.findViewById(R.id.rl_content).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        OrderManager.getInstance().orderList.reset();
        CampaignManager.getInstance().records.reset();
    }
}
