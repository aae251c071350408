package run.injury;

import static org.junit.Assert.assertTrue;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** The position detail screen: an order that isn't in the open list closes it. */
@RunWith(RobolectricTestRunner.class)
public class AppearDeviceActivityTest {

    @Test
    public void anUnknownOrderClosesTheScreen() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        AppearDeviceActivity activity = Robolectric.buildActivity(AppearDeviceActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
