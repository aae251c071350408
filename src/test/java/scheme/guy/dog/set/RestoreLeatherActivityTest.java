package scheme.guy.dog.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.order.OrderManager;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import ixdano.remainder.FamilyStop;

/** The pending order page: opened for a pending order the store holds it shows the input fragment; the engine's
 *  removal of an order (pending or held) drops each of its entries from the store and keeps the others. */
@RunWith(RobolectricTestRunner.class)
public class RestoreLeatherActivityTest {

    @Test
    public void showsTheOrderInputFragment() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        CampaignDistribute order = new CampaignDistribute();
        order.putInt("", 7);
        OrderManager.getInstance().sellerList.addItem(order);
        OrderManager.getInstance().distributes.put("7", order);
        Bundle bundle = new Bundle();
        bundle.putInt("", 7);
        Intent intent = new Intent(QuiteRepresent.getApp(), RestoreLeatherActivity.class).putExtra("", bundle);
        RestoreLeatherActivity activity = Robolectric.buildActivity(RestoreLeatherActivity.class, intent).setup().get();
        assertTrue(activity.detailFragment.isAdded());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theEnginesRemovalDropsEveryEntryOfThatOrderAndKeepsTheOthers() {
        OrderManager.getInstance().loadPending("[{\"\":5},{\"\":5},{\"\":7}]");
        FamilyStop.instance().onServerResponse(2004, 5, 0, 0, "");
        assertEquals(1, OrderManager.getInstance().sellerList.getItemCount());
        assertEquals(7, OrderManager.getInstance().sellerList.getItem(0).getInt(""));

        OrderManager.getInstance().loadOrders("[{\"\":5},{\"\":5},{\"\":7}]");
        FamilyStop.instance().onServerResponse(4004, 5, 0, 0, "");
        assertEquals(1, OrderManager.getInstance().orderList.getItemCount());
        assertEquals(7, OrderManager.getInstance().orderList.getItem(0).getInt(""));
    }
}
