package move.procedure.guideline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ExpandableListAdapter;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** The settings list screen: opened from the settings, it shows its page of items with every group open. */
@RunWith(RobolectricTestRunner.class)
public class EmissionEconomyActivityTest {

    @Test
    public void showsItsListWithTheGroupsOpen() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openEmissionEconomyForResult(caller, "", "", "");
        EmissionEconomyActivity activity = Robolectric.buildActivity(EmissionEconomyActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        assertSame(activity, EmissionEconomyActivity.instance);
        assertTrue(activity.fragment.isAdded());
        ExpandableListAdapter list = activity.fragment.listView.getExpandableListAdapter();
        assertEquals(1, list.getGroupCount());
        assertEquals(3, list.getChildrenCount(0));
        assertTrue(activity.fragment.listView.isGroupExpanded(0));

        activity.finish();
        assertEquals(null, EmissionEconomyActivity.instance);
    }
}
