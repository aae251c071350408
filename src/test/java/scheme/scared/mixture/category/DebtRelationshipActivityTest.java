package scheme.scared.mixture.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.order.OrderManager;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import guard.ClickGuard;
import app.ui.messagedialog.MessageDialog;
import hyh.ph.bn.R;

/** The pending-order page: opened for an order the app does not hold, it closes at once. */
@RunWith(RobolectricTestRunner.class)
public class DebtRelationshipActivityTest {

    @Test
    public void anUnknownOrderClosesThePage() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openDebtRelationshipForResult(opener, 424242);
        Intent next = shadowOf(opener).getNextStartedActivityForResult().intent;

        DebtRelationshipActivity activity = Robolectric.buildActivity(DebtRelationshipActivity.class, next).setup().get();
        assertTrue(activity.isFinishing());
    }

    /**
     * A pending order the app holds (all its fields under the same hidden key) shows its figures;
     * cancelling it without a signed-in trading account asks to sign in, and the title's chart button
     * opens the product's chart.
     */
    @Test
    public void aHeldOrderShowsAndCancellingAsksToSignIn() throws InterruptedException {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        CampaignDistribute order = new CampaignDistribute();
        order.putString("", "7");
        OrderManager.getInstance().distributes.put("7", order);
        try {
            Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
            ActivityManager.openDebtRelationshipForResult(opener, 7);
            DebtRelationshipActivity page = Robolectric.buildActivity(DebtRelationshipActivity.class,
                    shadowOf(opener).getNextStartedActivityForResult().intent).setup().get();
            assertFalse(page.isFinishing());
            assertEquals("7", page.saleNumView.getText().toString());
            assertEquals("7", page.openPriceView.getText().toString());
            assertEquals("7", page.orderIdView.getText().toString());
            assertEquals(page.getString(R.string.hourdiscipline), page.saleTypeView.getText().toString());
            assertEquals(page.getString(R.string.graduallysecure), page.orderExpiryView.getText().toString());

            Thread.sleep(ClickGuard.INTERVAL + 100); // a click counts only a while after the last one
            page.findViewById(R.id.cancel_btn).performClick();
            Dialog signIn = ShadowDialog.getLatestDialog();
            assertTrue(signIn instanceof MessageDialog);
            assertTrue(signIn.isShowing());
            signIn.dismiss();

            page.findViewById(R.id.title_right_btn).performClick();
            assertEquals(ActivityManager.COMEDY_UNDERSTANDING,
                    shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        } finally {
            OrderManager.getInstance().distributes.remove("7");
        }
    }
}
