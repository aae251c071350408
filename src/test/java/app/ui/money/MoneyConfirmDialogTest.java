package app.ui.money;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hyh.ph.bn.R;

/**
 * The amount confirmation: a long amount is shown smaller; each button hands its id to the
 * caller's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyConfirmDialogTest {

    @Test
    public void showsTheAmountsAndHandsOnTheButtonPressed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final int[] pressed = {0};
        MoneyConfirmDialog dialog = new MoneyConfirmDialog(host, (d, which) -> pressed[0] = which);
        dialog.show();

        dialog.setAmounts("100.00", "5");
        assertEquals("100.00", dialog.amountView1.getText().toString());
        assertEquals("5", dialog.amountView2.getText().toString());
        float longSize = dialog.amountView1.getTextSize();
        dialog.setAmounts("100", "5");
        assertEquals(48f / 40f, dialog.amountView1.getTextSize() / longSize, 0.01f);

        dialog.confirmButton.performClick();
        assertEquals(R.id.btn_sure, pressed[0]);
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(R.id.btn_cancel, pressed[0]);
    }
}
