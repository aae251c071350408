package status.movie.concrete.successfully;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** The news tab screen: it opens on its news fragment. */
@RunWith(RobolectricTestRunner.class)
public class EveningFindActivityTest {

    @Test
    public void opensOnTheNewsFragment() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        EveningFindActivity activity = Robolectric.buildActivity(EveningFindActivity.class).setup().get();
        assertTrue(activity.mainFragment.isAdded());
    }
}
