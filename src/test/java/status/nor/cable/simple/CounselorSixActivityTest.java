package status.nor.cable.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The menu editor: its grid fills from the app's menu; back closes it answering 205. */
@RunWith(RobolectricTestRunner.class)
public class CounselorSixActivityTest {

    @Test
    public void theMenuFillsAndBackAnswers205() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        CounselorSixActivity activity = Robolectric.buildActivity(CounselorSixActivity.class).setup().get();
        assertTrue(activity.adapter.getItemCount() > 0);

        activity.findViewById(R.id.title_left_btn).performClick();
        assertEquals(205, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
