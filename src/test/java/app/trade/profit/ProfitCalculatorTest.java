package app.trade.profit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bean.up.grass.imply.CampaignDistribute;

/**
 * The order form's amount: quantity times price, rounded to cents (in rate mode the price is
 * taken at its rate in percent); with tiers, each tier's span is weighted by its own unit.
 * (Tier bound and unit stand under hidden keys, both "", so one value is both here.)
 */
@RunWith(RobolectricTestRunner.class)
public class ProfitCalculatorTest {

    @Test
    public void amountsRoundToCentsAndTiersWeighEachSpan() {
        ProfitCalculator calculator = new ProfitCalculator(1, null);
        assertEquals("7.50", calculator.formatValue1(3.0, 2.5f, 1, 0f));
        calculator.mode = 1;
        assertEquals("30.00", calculator.formatValue1(3.0, 200f, 1, 5f));

        calculator.mode = 0;
        for (String tier : new String[] {"10", "20"}) {
            CampaignDistribute record = new CampaignDistribute();
            record.put("", tier);
            calculator.records.addItem(record);
        }
        assertEquals(50.0, calculator.computeTotal(5), 1e-9);
        assertEquals(10 * 10 + 5 * 20, calculator.computeTotal(15), 1e-9);
        assertEquals(150.0, calculator.incrementalAmount(5, 10), 1e-9);
    }
}
