package expand.fast.literature;

import static org.junit.Assert.assertTrue;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** The order statistics screen closes when the order it is opened for is not known. */
@RunWith(RobolectricTestRunner.class)
public class AdministratorVaryActivityTest {

    @Test
    public void anUnknownOrderClosesTheScreen() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        AdministratorVaryActivity activity = Robolectric.buildActivity(AdministratorVaryActivity.class).setup().get();

        assertTrue(activity.isFinishing());
    }
}
