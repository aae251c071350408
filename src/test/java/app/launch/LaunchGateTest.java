package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** The launch gate the welcome screen waits on: it completes at once unless switched off or shown within its window. */
@RunWith(RobolectricTestRunner.class)
public class LaunchGateTest {

    JSONObject saved = ConfigUtil.instance().mConfigObject;

    @After
    public void restore() {
        ConfigUtil.instance().mConfigObject = saved;
        LaunchGate.instance = null;
        // GTConfig outlives the test: leave no number under the key "" that other readers take as text
        GTConfig.instance().userPrefs.edit().clear().commit();
    }

    static LaunchGate gateWith(Object segmentValue) throws Exception {
        ConfigUtil.instance().mConfigObject = new JSONObject().put("", new JSONObject().put("", segmentValue));
        LaunchGate.instance = null;
        return LaunchGate.getInstance();
    }

    @Test
    public void theGateCompletesUnlessSwitchedOffOrShownWithinItsWindow() throws Exception {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());

        LaunchGate off = gateWith(false);
        assertFalse(off.isPending);
        assertFalse(off.isCompleted());

        // a five-minute window (and a five-millisecond interval) with nothing shown yet
        LaunchGate first = gateWith(5);
        assertTrue(first.isCompleted());
        assertEquals(5L, first.getIntervalMillis());
        final int[] calls = {0};
        first.setListener(new LaunchGate.CompletionListener() {
            public void onCompleted() { calls[0]++; }
        });
        first.markCompleted();
        assertEquals(1, calls[0]);

        first.recordShown();
        LaunchGate again = gateWith(5);
        assertTrue(again.isThrottled());
        assertFalse(again.isCompleted());

        // without a window a recorded showing does not hold the gate
        assertTrue(gateWith(true).isCompleted());
    }
}
