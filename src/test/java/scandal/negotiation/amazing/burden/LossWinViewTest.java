package scandal.negotiation.amazing.burden;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.base.common.ConfigUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.pricing.PriceConfig;
import app.text2.StringHelper;
import bean.up.grass.imply.CampaignDistribute;

/**
 * The stop-loss / take-profit panel of the pending-order form: the ranges it allows, and what it
 * hands the form in price and in point mode.
 */
@RunWith(RobolectricTestRunner.class)
public class LossWinViewTest {

    private LossWinView panel;

    @Before
    public void setUp() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        panel = new LossWinView(activity);
        panel.setPriceTypeView(new TextView(activity), new TextView(activity));
        PriceConfig config = new PriceConfig();
        config.category = "1.00";
        config.notes = "2.00";
        config.status = "3.00";
        config.tickSize = 0.01;
        panel.setProductInfo(config, "1", new CampaignDistribute());
        // the warning comes from the app's message settings, under the key the calculator reads
        ConfigUtil.instance().cacheConfig = new JSONObject().put(StringHelper.combine("", ""), "out of range");
        // the inputs' digits pattern is a hidden string (it lets only its own digits through): lift it
        panel.getLossInput().setFilters(new InputFilter[0]);
        panel.getWinInput().setFilters(new InputFilter[0]);
    }

    @Test
    public void pricesOutsideTheirRangeAreReportedAndPricesInsideAreHandedOn() {
        panel.lossNumber.setText("0.50");
        assertEquals("out of range", panel.getErrorText());

        panel.lossNumber.setText("1.50");
        panel.winNumber.setText("2.50");
        assertEquals("", panel.getErrorText());
        assertEquals("1.50", panel.getLossPrice());
        assertEquals("2.50", panel.getWinPrice());
        assertEquals("", panel.getLossPoint());

        panel.winNumber.setText("1.50");
        assertEquals("out of range", panel.getErrorText());
    }

    @Test
    public void pointModeClearsTheInputsAndHandsOnPointsInsteadOfPrices() {
        panel.lossNumber.setText("1.50");
        panel.pointTypeView.performClick();
        assertEquals(true, panel.getPointType());
        assertEquals("", panel.lossNumber.getText());

        panel.lossNumber.setText("20");
        assertEquals("20", panel.getLossPoint());
        assertEquals("", panel.getLossPrice());
        assertEquals("1", panel.getTradeRangeModel().pointMin);
    }

    @Test
    public void aHiddenPanelHandsOnNothing() {
        panel.lossNumber.setText("0.50");
        panel.setVisibility(View.GONE);
        assertEquals("", panel.getErrorText());
        assertEquals("", panel.getLossPrice());
    }
}
