package app.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import expand.market.ensure.IdeaPower;
import hyh.ph.bn.R;

@RunWith(RobolectricTestRunner.class)
public class BankSelectDialogTest {

    static IdeaPower bank(String code, String name, String number) {
        IdeaPower bank = new IdeaPower(code, name);
        bank.setBankAccountNumber(number);
        return bank;
    }

    @Test
    public void theSheetListsTheCardsAndHandsOnThePickedOneWhenClosed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<IdeaPower> cards = Arrays.asList(bank("A", "Bank A", "1111222233334444"), bank("B", "Bank B", "5555666677778888"));
        final IdeaPower[] picked = {null};
        BankSelectDialog dialog = new BankSelectDialog(host, "Cards", cards, null, power -> picked[0] = power);
        dialog.show();
        dialog.bankList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        dialog.bankList.layout(0, 0, 1080, 1920);

        assertEquals("Cards", dialog.titleView.getText().toString());
        assertEquals(2, dialog.bankList.getChildCount());

        dialog.bankList.getChildAt(1).findViewById(R.id.cl_main).performClick();
        assertNull(picked[0]);
        dialog.closeButton.performClick();

        assertEquals("B", picked[0].getCode());
    }
}
