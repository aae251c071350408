package app.fallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import scheme.sugar.boot.PresenceCoverage;

/** The device id the requests carry: with no phone id to read, a random id is made once and kept for later starts. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdHelperTest {

    @Test
    public void aMadeIdIsKeptAcrossStarts() {
        QuiteRepresent app = QuiteRepresent.getApp();
        PresenceCoverage.instance = new PresenceCoverage();
        String id = DeviceIdHelper.getDeviceId2(app);
        assertEquals(36, id.length());
        assertEquals(id, DeviceIdHelper.getDeviceId2(app));

        PresenceCoverage.instance = new PresenceCoverage();   // a new start reads it back
        assertEquals(id, DeviceIdHelper.getDeviceId2(app));

        PresenceCoverage.getInstance(app).setStringValue("", "");
        assertNotEquals(id, DeviceIdHelper.getDeviceId2(app));
    }
}
