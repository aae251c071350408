package exchange;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.base.common.GTConfig;
import expand.market.abuse.owner.QuiteRepresent;
import scheme.sugar.replace.OngoingPitchActivity;

/**
 * The exchange form of its screen: the fee quoted for an amount gives the sum received at the rate
 * shown; an amount cleared clears fee and sum without asking again.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeFragmentTest {

    @Test
    public void theFeeQuotedGivesTheSumReceived() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        OngoingPitchActivity screen = Robolectric.buildActivity(OngoingPitchActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ExchangeFragment form = screen.pitchFragment;

        form.rateText = "7";
        // the input's digits pattern is a hidden string (""), which lets no typing through
        form.moneyInput.setFilters(new android.text.InputFilter[0]);
        form.moneyInput.setText("100");
        form.updateAmounts("2");
        assertEquals("2", form.chargeText.getText().toString());
        assertEquals("686.00", form.exchangeValueText.getText().toString());
        form.lastQuery = "100";

        form.moneyInput.setText("");
        form.queryCharge();
        assertEquals("", form.chargeText.getText().toString());
        assertEquals("", form.exchangeValueText.getText().toString());
        assertEquals("", form.lastQuery);
    }
}
