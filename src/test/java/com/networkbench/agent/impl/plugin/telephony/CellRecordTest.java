package com.networkbench.agent.impl.plugin.telephony;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A cell's operator code is its country code followed by its network code.
 */
public class CellRecordTest {
    @Test
    public void operatorOfCountryAndNetworkCodeIsKept() {
        CellRecord record = new CellRecord();
        record.networkOperator = "46000";
        record.mcc = 460;
        record.mnc = 0;
        record.asJsonObject();
        assertEquals("46000", record.networkOperator);
    }
}
