package run.would.situation.talk;

import static org.junit.Assert.assertTrue;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** The profit calculator: with no order given and none open it closes. */
@RunWith(RobolectricTestRunner.class)
public class DemonstrateBelieveActivityTest {

    @Test
    public void withNoOrderItCloses() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        DemonstrateBelieveActivity activity = Robolectric.buildActivity(DemonstrateBelieveActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
