package number;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberUtilsTest {

    @Test
    public void badOrEmptyTextReadsAsZero() {
        assertEquals(0d, NumberUtils.parseDouble(""), 0d);
        assertEquals(0d, NumberUtils.parseDouble("1.2.3"), 0d);
        assertEquals(0f, NumberUtils.parseFloat(null), 0f);
        assertEquals(12L, NumberUtils.toLong(" 12 "));
    }

    @Test
    public void formatsRoundHalfUpToTheDigits() {
        assertEquals("1.01", NumberUtils.formatDecimal(1.005, 2));
        assertEquals("2.50", NumberUtils.formatDecimal("2.5", 2));
        assertEquals("3", NumberUtils.formatDecimal(2.5, 0));
        assertEquals("1.5", NumberUtils.formatNumber(1.500));
        assertEquals(0.13f, NumberUtils.round(2, 0.125f), 0f);
    }

    @Test
    public void comparesAtTheGivenDigits() {
        assertTrue(NumberUtils.isEqual(0.001, 0d, 2));
        assertFalse(NumberUtils.isGreater(0.004, 0d, 2));
        assertTrue(NumberUtils.isLess(-0.005, 0d, 2));
        assertEquals(0.1d, NumberUtils.calculate(0.3, 0.2), 0d);
        assertEquals(-1, NumberUtils.sign(-0.5));
    }
}
