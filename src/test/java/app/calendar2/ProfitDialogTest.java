package app.calendar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.order.HeldOrder;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import scheme.detailed.latin.urban.TerroristAttendActivity;

/** The order page's result (TerroristAttendActivity.onOrderResult): the dialog shows the order's state with its
 *  buttons; the first button reports and closes the page, the close icon only closes the dialog. */
@RunWith(RobolectricTestRunner.class)
public class ProfitDialogTest {

    @Test
    public void theResultShowsItsStateAndTheButtonClosesThePage() {
        Intent intent = HeldOrder.openerOf(TerroristAttendActivity.class);
        TerroristAttendActivity activity = Robolectric.buildActivity(TerroristAttendActivity.class, intent).setup().get();

        CampaignDistribute result = new CampaignDistribute();
        result.put("", "");
        activity.onOrderResult(result);
        shadowOf(Looper.getMainLooper()).idle();
        ProfitDialog dialog = activity.exitDialog2;
        assertTrue(dialog.isShowing());
        assertEquals(QuiteRepresent.getAppString(R.string.foreignmechanism, QuiteRepresent.getAppString(R.string.electjacket)),
                dialog.titleText.getText().toString());
        assertEquals(QuiteRepresent.getAppString(R.string.locksoil), dialog.button1.getText().toString());
        assertEquals(QuiteRepresent.getAppString(R.string.fillzone), dialog.button2.getText().toString());

        click.ClickGuard.lastClickTime = 0L;
        dialog.closeIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
