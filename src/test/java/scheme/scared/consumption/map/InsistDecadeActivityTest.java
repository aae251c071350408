package scheme.scared.consumption.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The bank card screen: the list's add button moves on to the first info form. */
@RunWith(RobolectricTestRunner.class)
public class InsistDecadeActivityTest {

    @Test
    public void addingACardShowsTheFirstForm() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        InsistDecadeActivity activity = Robolectric.buildActivity(InsistDecadeActivity.class).setup().get();
        assertEquals(activity.listFragment, activity.mCurrentFragment);

        activity.listFragment.rootView.findViewById(R.id.backinfo_add).performClick();
        assertEquals(activity.infoFragmentOne, activity.mCurrentFragment);
    }
}
