package app.trade.order3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.order.OrderManager;
import bean.up.grass.imply.CampaignDistribute;
import campaign.CampaignManager;
import expand.market.abuse.owner.QuiteRepresent;
import expand.market.finance.basket.SpeakerDisagreeActivity;

/**
 * The order form page, opened as the product page opens it (product and seller handed on to the
 * form): for a product the stores hold it shows the form with the product's name.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeOrderFragmentTest {

    @Test
    public void showsTheFormForAKnownProduct() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        CampaignDistribute product = new CampaignDistribute();
        product.putInt("", 7);
        CampaignManager.getInstance().records.addItem(product);
        OrderManager.getInstance().distributes.put("7", product);

        SpeakerDisagreeActivity page = open(7);
        ShadowLooper.idleMainLooper();
        assertFalse(page.isFinishing());
        assertTrue(page.detailFragment.isAdded());
        assertEquals(OrderManager.getInstance().getName(page.detailFragment.pendingItem),
                page.detailFragment.productNameView.getText().toString());
        page.finish();
        CampaignManager.getInstance().records.reset();
    }

    private static SpeakerDisagreeActivity open(int productId) {
        Activity productPage = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openSpeakerDisagreeForResult(productPage, productId, productId);
        Intent next = shadowOf(productPage).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SpeakerDisagreeActivity.class, next).setup().get();
    }
}
