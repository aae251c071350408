package app.campaign4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.pricing.PriceConfig;
import bean.up.grass.imply.CampaignDistribute;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CampaignCalculatorTest {

    /** A pending order's price range and default price reach the fields the order screens read. */
    @Test
    public void pendingPriceRangeIsWhatTheOrderScreensRead() {
        CampaignDistribute product = new CampaignDistribute();
        product.putString("", "2");
        PriceConfig config = new PriceConfig();

        CampaignCalculator.fillDistributeResultWithValue(product, product, config, "3", 1, 2);

        assertNotNull(config.category);
        assertEquals(config.referencePrice, config.category);
        assertEquals(config.referencePriceAlt, config.status);
        assertEquals(config.referencePriceShown, config.notes);
        assertEquals(1, config.priceDigits);
    }
}
