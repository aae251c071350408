package scheme.sugar.hello.motivation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import move.incorporate.head.originally.IngredientSuccessfulActivity;
import registry.ActivityRegistry;

/**
 * The news analysis page's price buttons: a quote of the page's product shows its prices on them,
 * and a tap opens the product's detail page, or says there is none for a quote without a product.
 */
@RunWith(RobolectricTestRunner.class)
public class IrishBillTest {

    @Test
    public void showsTheQuoteAndOpensItsProduct() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openNewsDetail(feed, ActivityRegistry.serialize(new CampaignDistribute()));
        Intent next = shadowOf(feed).getNextStartedActivity();
        IngredientSuccessfulActivity page = Robolectric.buildActivity(IngredientSuccessfulActivity.class, next).setup().get();
        IrishBill prices = page.priceBtnLayout;

        // every field of a quote is read under the same hidden key
        CampaignDistribute empty = new CampaignDistribute();
        empty.putString("", "");
        page.updateDistribute(empty);
        prices.sellPriceLayout.performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(QuiteRepresent.getAppString(hyh.ph.bn.R.string.analysisaware), ShadowToast.getTextOfLatestToast());

        CampaignDistribute quote = new CampaignDistribute();
        quote.putString("", "7");
        page.updateDistribute(quote);
        assertEquals("7", prices.sellPrice.getText().toString());
        assertEquals("7", prices.buyPrice.getText().toString());
        prices.buyPriceLayout.performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityManager.COMEDY_UNDERSTANDING, detail.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, detail.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
