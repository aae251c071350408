package move.incorporate.substance.participation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.click.ClickGuard;
import expand.market.abuse.owner.QuiteRepresent;

/** The report form: it can be sent only with text in it; a failed send ends the loading and keeps the form open. */
@RunWith(RobolectricTestRunner.class)
public class TransportationPerfectActivityTest {

    @Test
    public void sendWaitsForTextAndAFailedSendKeepsTheForm() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransportationPerfectActivity.class);
        intent.putExtra("", "");
        TransportationPerfectActivity activity = Robolectric.buildActivity(TransportationPerfectActivity.class, intent).setup().get();
        assertFalse(activity.commitButton.isClickable());

        activity.inputEdit.setText("a@b");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.commitButton.isClickable());
        assertEquals("3", activity.countText.getText().toString());

        Thread.sleep(ClickGuard.FAST_INTERVAL);
        activity.commitButton.performClick();
        assertTrue(activity.loading);
        for (int i = 0; i < 100 && activity.loading; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(activity.loading);
        assertEquals(View.INVISIBLE, activity.progressView.getVisibility());
        assertFalse(activity.isFinishing());
    }
}
