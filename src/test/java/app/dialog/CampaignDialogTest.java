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

import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.order.HeldOrder;
import bean.up.grass.imply.CampaignDistribute;
import bus.RxBus;
import functional.ThrowingConsumer;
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

    /** An order answer (7000) for a request this app has no record of still hands an order on, empty, to the order screens. */
    @Test
    public void anAnswerToAnUnknownRequestHandsOnAnEmptyOrder() {
        final List<Bundle> got = new ArrayList<>();
        m9.b_2 handle = RxBus.getDefault().toObservable("", Bundle.class).subscribe(new ThrowingConsumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) {
                got.add(bundle);
            }
        });
        FamilyStop.instance().onServerResponse(7000, 424242, 0, 0, "");
        handle.dispose();
        assertEquals(1, got.size());
        assertTrue(got.get(0).getParcelable("") instanceof CampaignDistribute);
    }
}
