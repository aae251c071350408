package accomplish.brain.mood.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import campaign.CampaignManager;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The one-key order page of a product of the trade list: it shows the product's head and its order button; the
 * button first asks for the signed-in profile, then checks the product's price type against the config.
 */
@RunWith(RobolectricTestRunner.class)
public class ClothingPureActivityTest {

    @Test
    public void theOrderButtonAsksForTheProfileThenChecksThePriceType() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        CampaignManager.getInstance().loadFromJson("[{\"\":1}]");
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            ActivityManager.openClothingPureForResult(host, 1, 1, 1);
            Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
            ClothingPureActivity activity = Robolectric.buildActivity(ClothingPureActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(activity.distribute);
            assertEquals(QuiteRepresent.getAppString(R.string.asleepeffect, QuiteRepresent.getAppString(R.string.conducthang)),
                    activity.submitButton.getText().toString());

            Thread.sleep(1100);
            activity.submitButton.performClick();
            Dialog login = ShadowDialog.getLatestDialog();
            assertNotNull(login);
            assertTrue(login.isShowing());
            assertNull(activity.promptDialog);
            login.dismiss();

            session.IdleMonitor.getInstance().hasProfile = true;
            session.IdleMonitor.getInstance().hasAccount = true;
            Thread.sleep(1100);
            activity.submitButton.performClick();
            // the product's price type is read under the empty key, where its stats were last written as text: the
            // config's message for that type shows and the order stops there
            Dialog message = ShadowDialog.getLatestDialog();
            assertTrue(message instanceof app.ui.messagedialog.MessageDialog);
            assertTrue(message.isShowing());
            assertNull(activity.promptDialog);
            assertFalse(activity.isFinishing());
        } finally {
            CampaignManager.getInstance().loadFromJson("[]");
            session.IdleMonitor.getInstance().hasProfile = false;
            session.IdleMonitor.getInstance().hasAccount = false;
        }
    }
}
