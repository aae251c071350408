package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.order.HeldOrder;
import ixdano.remainder.FamilyStop;
import run.consciousness.consultant.IncreasinglyJuniorActivity;

/**
 * An order refused for want of a trading account (engine answer 39) puts up the order failure
 * dialog on the order screen in front, and its button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignDialogTest {

    @Test
    public void anOrderRefusedWithCode39ShowsTheFailureDialog() throws Exception {
        Intent intent = HeldOrder.openerOf(IncreasinglyJuniorActivity.class);
        GTConfig.instance().setMode(0);
        IncreasinglyJuniorActivity activity = Robolectric.buildActivity(IncreasinglyJuniorActivity.class, intent).setup().get();

        FamilyStop.instance().onServerResponse(7001, 98765, 39, 0, "");
        CampaignDialog dialog = activity.mBottomCommonResultFailDialog;
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.secondButton.getVisibility());

        Thread.sleep(600); // the click guard goes by the wall clock
        dialog.firstButton.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
