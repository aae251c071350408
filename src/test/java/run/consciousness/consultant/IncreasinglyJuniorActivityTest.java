package run.consciousness.consultant;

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

/** The order change page: opened for an order the store holds it shows the change fragment. */
@RunWith(RobolectricTestRunner.class)
public class IncreasinglyJuniorActivityTest {

    @Test
    public void showsTheOrderChangeFragment() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        CampaignDistribute order = new CampaignDistribute();
        order.putInt("", 7);
        OrderManager.getInstance().orderList.addItem(order);
        OrderManager.getInstance().distributes.put("7", order);
        Bundle bundle = new Bundle();
        bundle.putInt("", 7);
        Intent intent = new Intent(QuiteRepresent.getApp(), IncreasinglyJuniorActivity.class).putExtra("", bundle);
        IncreasinglyJuniorActivity activity = Robolectric.buildActivity(IncreasinglyJuniorActivity.class, intent).setup().get();
        assertTrue(activity.listFragment.isAdded());
        assertFalse(activity.isFinishing());
    }
}
