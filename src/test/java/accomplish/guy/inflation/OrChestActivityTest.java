package accomplish.guy.inflation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The contract details page lists the product's summary rows, and its title button opens the product picker. */
@RunWith(RobolectricTestRunner.class)
public class OrChestActivityTest {

    @Test
    public void listsTheSummaryAndOpensThePicker() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrChestActivity.class);
        intent.putExtra("", "code");
        OrChestActivity activity = Robolectric.buildActivity(OrChestActivity.class, intent).setup().get();
        assertTrue(activity.adapter.getItemCount() > 1);

        activity.findViewById(R.id.title_right_btn).performClick();
        assertEquals(ActivityManager.RIVER_FOUNDER, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
