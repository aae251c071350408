package app.deposit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import accomplish.brain.flesh.poetry.MetalKilling;
import status.movie.measurement.slave.ConnectLift;

/** The deposit's bonus: the highest tier of the chosen channel that the amount reaches. */
@RunWith(RobolectricTestRunner.class)
public class DepositFragmentTest {

    static ConnectLift.DataBean.RecommendAmountsBean tier(String gateway, String grant) {
        ConnectLift.DataBean.RecommendAmountsBean tier = new ConnectLift.DataBean.RecommendAmountsBean();
        tier.gatewayAmount = gateway;
        tier.grantAmount = grant;
        return tier;
    }

    @Test
    public void theBonusIsTheHighestTierTheAmountReaches() {
        DepositFragment deposit = new DepositFragment();
        assertEquals("", deposit.matchAmountLabel(1000));

        deposit.selectedPayChannel = new MetalKilling.Data.PayMap();
        deposit.selectedPayChannel.amountType = 1;
        deposit.recommendAmounts.add(tier("100", "5"));
        deposit.recommendAmounts.add(tier(null, "99"));
        deposit.recommendAmounts.add(tier("500", "30"));

        assertEquals("", deposit.matchAmountLabel(50));
        assertEquals("5", deposit.matchAmountLabel(499));
        assertEquals("30", deposit.matchAmountLabel(500));
    }
}
