package app.resultlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import accomplish.brain.mood.operator.ClothingPureActivity;
import app.order.OrderManager;
import bean.up.grass.imply.CampaignDistribute;
import campaign.CampaignManager;
import expand.market.abuse.owner.QuiteRepresent;

/**
 * The product's order page (opened as the app opens it): its result list shows, holding the stored
 * orders of the product.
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
        OrderManager.getInstance().orderList.reset();
        CampaignManager.getInstance().records.reset();
    }
}
