package run.container.tent.senior;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The network check screen: a report that fails to send (no server here) frees the button and shows a dialog. */
@RunWith(RobolectricTestRunner.class)
public class LongIndustrialActivityTest {

    @Test
    public void aFailedReportShowsADialog() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        LongIndustrialActivity activity = Robolectric.buildActivity(LongIndustrialActivity.class).setup().get();

        activity.findViewById(R.id.sign_in_button).performClick();
        for (int i = 0; i < 100 && !activity.signInButton.isClickable(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.signInButton.isClickable());
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
