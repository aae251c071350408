package scandal.note.animal.woman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The indicator settings: the main and sub chart indicators are listed with the one opened marked;
 * tapping another marks it and asks the chart engine for its parameters (no engine here: none to set).
 */
@RunWith(RobolectricTestRunner.class)
public class BedroomMainActivityTest {

    @Test
    public void listsTheIndicatorsAndATapSelectsAnother() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        String[] main = QuiteRepresent.getAppArrayString(R.array.niceput);
        String[] sub = QuiteRepresent.getAppArrayString(R.array.politicallost);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openIndicatorSetting(caller, main[1]);
        BedroomMainActivity activity = Robolectric.buildActivity(BedroomMainActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        activity.listView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.listView.layout(0, 0, 400, 4000);

        assertEquals(main.length + sub.length, activity.listView.getAdapter().getItemCount());
        TextView first = activity.listView.getChildAt(0).findViewById(R.id.item_title);
        TextView second = activity.listView.getChildAt(1).findViewById(R.id.item_title);
        assertEquals(main[0], first.getText().toString());
        assertTrue(second.isSelected());
        assertFalse(first.isSelected());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

        Thread.sleep(600); // the click guard goes by the wall clock
        activity.listView.getChildAt(main.length).findViewById(R.id.item_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.listView.layout(0, 0, 400, 4000);
        assertEquals(sub[0], activity.selectedName);
        assertTrue(((TextView) activity.listView.getChildAt(main.length).findViewById(R.id.item_title)).isSelected());
        assertFalse(((TextView) activity.listView.getChildAt(1).findViewById(R.id.item_title)).isSelected());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.saveParamsView.getVisibility());
    }
}
