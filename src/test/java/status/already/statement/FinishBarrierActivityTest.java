package status.already.statement;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.text2.StringHelper;
import formula.FormulaFragment;
import hyh.ph.bn.R;

/**
 * The records screen shows the page of its type and checks the date range picked: the start may
 * not lie after the end, and the range may not pass 90 days.
 */
@RunWith(RobolectricTestRunner.class)
public class FinishBarrierActivityTest {

    @Test
    public void showsItsPageAndChecksTheRangePicked() {
        // GTConfig outlives a test: open the preferences afresh, as the cold start (initParam) does
        com.base.common.GTConfig.instance().initPreferences(expand.market.abuse.owner.QuiteRepresent.getApp());
        expand.market.abuse.owner.QuiteRepresent.getApp().startFlag = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishBarrierActivity.class);
        intent.putExtra(StringHelper.combine("", ""), 9);
        FinishBarrierActivity activity = Robolectric.buildActivity(FinishBarrierActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof FormulaFragment);

        activity.dismissTimePicker();
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        start.add(Calendar.DATE, -10);
        activity.timeStartStr.setTag(start.getTime());
        activity.timeEndStr.setTag(end.getTime());
        assertTrue(activity.checkTimeValidation());

        activity.timeStartStr.setTag(end.getTime());
        activity.timeEndStr.setTag(start.getTime());
        assertFalse(activity.checkTimeValidation());

        start.add(Calendar.DATE, -100);
        activity.timeStartStr.setTag(start.getTime());
        activity.timeEndStr.setTag(end.getTime());
        assertFalse(activity.checkTimeValidation());

        // the volume keys leave the screen open; back closes it
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
