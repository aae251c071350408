package trade.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LotFormatterTest {

    @Test
    public void trailingZerosDropped() {
        LotFormatter.reset();
        LotFormatter.setValue("1.500");
        assertEquals("1.5", LotFormatter.getText());
        LotFormatter.setValue("2.00");
        assertEquals("2", LotFormatter.getText());
        LotFormatter.setValue("n/a");
        assertEquals("n/a", LotFormatter.getText());
    }
}
