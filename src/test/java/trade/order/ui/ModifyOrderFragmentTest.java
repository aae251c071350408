package trade.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.order.HeldOrder;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import run.consciousness.consultant.IncreasinglyJuniorActivity;

/**
 * The order change form: the offset title explains itself in a prompt that its button closes, and
 * the lot title opens the lot details sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyOrderFragmentTest {

    @Test
    public void theOffsetPromptAndTheLotDetailsOpenFromTheirTitles() {
        Intent intent = HeldOrder.openerOf(IncreasinglyJuniorActivity.class);
        IncreasinglyJuniorActivity activity = Robolectric.buildActivity(IncreasinglyJuniorActivity.class, intent).setup().get();
        ModifyOrderFragment form = activity.listFragment;

        form.rootView.findViewById(R.id.input_offset_title).performClick();
        assertTrue(form.alertDialog.isShowing());
        assertEquals(QuiteRepresent.getAppString(R.string.respectintroduce), form.alertDialog.titleView.getText().toString());
        assertEquals(QuiteRepresent.getAppString(R.string.occasionarab), form.alertDialog.contentView.getText().toString());
        form.alertDialog.button2.performClick();
        assertFalse(form.alertDialog.isShowing());

        form.rootView.findViewById(R.id.morder_input_lot_left_text).performClick();
        assertTrue(form.lotDialog.isShowing());
        assertEquals(QuiteRepresent.getAppString(R.string.nervousme),
                ((TextView) form.lotDialog.rootView.findViewById(R.id.order_deposit_title)).getText().toString());
    }
}
