package move.adjustment.tongue;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.base3.RequestHelper;

/** The first-deposit bonus tiers the deposit page reads (DepositFragment): an amount gets the bonus of the tier it falls in. */
@RunWith(RobolectricTestRunner.class)
public class WhatOriginalTest {

    @Test
    public void anAmountGetsItsTiersBonus() {
        WhatOriginal offer = RequestHelper.gson.fromJson("{\"data\":{\"firstDepositBonusList\":["
                + "{\"minPrice\":100,\"maxPrice\":500,\"bonusVal\":10},"
                + "{\"minPrice\":500,\"maxPrice\":0,\"bonusVal\":60}]}}", WhatOriginal.class);
        WhatOriginal.DataBean tiers = offer.getData();

        assertEquals(0, tiers.findBonus(99.99));
        assertEquals(10, tiers.findBonus(100));      // a tier's lower bound belongs to it
        assertEquals(10, tiers.findBonus(499.99));
        assertEquals(60, tiers.findBonus(500));      // the upper bound belongs to the next tier
        assertEquals(60, tiers.findBonus(100000));   // the last tier has no upper bound
    }
}
