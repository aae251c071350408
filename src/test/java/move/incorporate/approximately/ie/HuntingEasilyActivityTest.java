package move.incorporate.approximately.ie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.api2.ApiClient;
import callback.ResultCallback;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The address form, opened as the exchange page opens it: typing checks the address (its length) and enables the
 * button; sending a valid address shows the loading, and the failed request (no server here) ends it and keeps the form.
 */
@RunWith(RobolectricTestRunner.class)
public class HuntingEasilyActivityTest {

    @Test
    public void theAddressIsCheckedAndAFailedSendKeepsTheForm() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openHuntingEasilyForResult(host, "USDT", null, "src");
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        HuntingEasilyActivity activity = Robolectric.buildActivity(HuntingEasilyActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.addressError.getVisibility());
        assertFalse(activity.signInButton.isClickable());

        activity.addressInput.setText("T123");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.addressError.getVisibility());
        assertTrue(activity.signInButton.isClickable());
        activity.signInButton.performClick();
        assertFalse(activity.loading);

        activity.addressInput.setText("T123456789012345678901234567890123");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.addressError.getVisibility());
        Thread.sleep(1100);
        activity.signInButton.performClick();
        assertTrue(activity.loading);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        for (int i = 0; i < 100 && activity.loading; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.loading);
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        assertEquals(QuiteRepresent.getAppString(R.string.boyskill), activity.signInButton.getText().toString());
        assertFalse(activity.isFinishing());

        // spaces typed around a valid address are not sent
        final String[] sent = new String[1];
        activity.presenter = new ApiClient(activity) {
            @Override
            public void sendPair(Context context, String key, String address, ResultCallback callback) {
                sent[0] = address;
            }
        };
        activity.addressInput.setText(" T123456789012345678901234567890123 ");
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1100);
        activity.signInButton.performClick();
        assertEquals("T123456789012345678901234567890123", sent[0]);
    }
}
