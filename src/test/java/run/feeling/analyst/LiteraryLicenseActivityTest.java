package run.feeling.analyst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.trade.page.TradeUtil;
import hyh.ph.bn.R;

/**
 * The records screen's time button opens the date picker; a date turned on its wheels becomes the
 * start of the range shown.
 */
@RunWith(RobolectricTestRunner.class)
public class LiteraryLicenseActivityTest {

    @Test
    public void thePickedDateBecomesTheStart() {
        // GTConfig outlives a test: open the preferences afresh, as the cold start (initParam) does
        com.base.common.GTConfig.instance().initPreferences(expand.market.abuse.owner.QuiteRepresent.getApp());
        expand.market.abuse.owner.QuiteRepresent.getApp().startFlag = false;
        LiteraryLicenseActivity activity = Robolectric.buildActivity(LiteraryLicenseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (TextView tab : new TextView[] {activity.todayTab, activity.weekTab, activity.monthTab, activity.timeTab}) {
            assertTrue(tab.getText().length() > 0); // each period tab shows a word
        }
        activity.findViewById(R.id.tvhistorytime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.timePicker.isShowing());

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -3);
        activity.timePicker.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        assertEquals(TradeUtil.formatDate(day.getTime()), activity.startTimeView.getText().toString());
    }
}
