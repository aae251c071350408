package status.movie.concrete.successfully;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.order.OrderManager;
import app.settings.SettingsStore;
import bean.up.grass.imply.CampaignDistribute;
import expand.fast.literature.ConsumePreviousActivity;
import expand.market.abuse.owner.QuiteRepresent;

/**
 * The market order form of the order screen (ConsumePreviousActivity, opened here with the Bundle
 * it reads, for an order the store holds): a tap on the sell or the buy price block selects that
 * direction.
 */
@RunWith(RobolectricTestRunner.class)
public class AssureCowTest {

    @Test
    public void aPriceBlockTapSelectsItsDirection() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        // opened from the product page, which sets up the chart settings and stands on the app's
        // activity stack (the order screen's chart takes its colours from there)
        SettingsStore.getInstance().init(QuiteRepresent.getApp(), GTConfig.instance().chartSettings);
        FragmentActivity productPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppActivities.getSingleton().pushActivity(productPage);
        CampaignDistribute order = new CampaignDistribute();
        order.putInt("", 8);
        OrderManager.getInstance().distributes.put("8", order);
        Bundle bundle = new Bundle();
        bundle.putInt("", 8);
        Intent intent = new Intent(QuiteRepresent.getApp(), ConsumePreviousActivity.class).putExtra("", bundle);
        // not resumed (nor stopped): its first opening stores a number under the hidden key "" that
        // onResume then reads as a boolean (and onStop as a string)
        ActivityController<ConsumePreviousActivity> controller = Robolectric.buildActivity(ConsumePreviousActivity.class, intent)
                .create().start().postCreate(null);
        try {
            AssureCow form = controller.get().createFragment;
            assertTrue(form.isAdded() && !form.isHidden());

            form.sellPriceLayout.performClick();
            assertTrue(form.sellPriceLayout.isSelected());
            assertFalse(form.buyPriceLayout.isSelected());
            form.buyPriceLayout.performClick();
            assertTrue(form.buyPriceLayout.isSelected());
            assertFalse(form.sellPriceLayout.isSelected());
        } finally {
            AppActivities.getSingleton().popActivity(productPage);
            OrderManager.getInstance().distributes.remove("8");
        }
    }
}
