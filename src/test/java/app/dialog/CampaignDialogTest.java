package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.order.OrderManager;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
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
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        GTConfig.instance().setMode(0);
        CampaignDistribute order = new CampaignDistribute();
        order.putInt("", 7);
        OrderManager.getInstance().orderList.addItem(order);
        OrderManager.getInstance().distributes.put("7", order);
        Bundle bundle = new Bundle();
        bundle.putInt("", 7);
        Intent intent = new Intent(QuiteRepresent.getApp(), IncreasinglyJuniorActivity.class).putExtra("", bundle);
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
