package app.bank2;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.campaign3.SelectableAdapterTest;
import expand.market.ensure.IdeaPower;
import hyh.ph.bn.R;

@RunWith(RobolectricTestRunner.class)
public class BankCardAdapterTest {

    static IdeaPower bank(String code, String name, String number) {
        IdeaPower bank = new IdeaPower(code, name);
        bank.setBankAccountNumber(number);
        return bank;
    }

    @Test
    public void theCardOfTheChosenBankStartsSelectedAndAClickMovesTheSelection() {
        List<IdeaPower> banks = Arrays.asList(bank("A", "Bank A", "1111222233334444"), bank("B", "Bank B", "5555666677778888"));
        BankCardAdapter adapter = new BankCardAdapter(RuntimeEnvironment.getApplication(), banks, bank("B", "Bank B", "5555666677778888"));
        final int[] clicked = {-1};
        adapter.setOnItemClickListener((a, view, position) -> clicked[0] = position);
        RecyclerView list = SelectableAdapterTest.laidOut(adapter);

        assertEquals(1, adapter.getSelectedPosition());
        assertEquals("Bank A", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        list.getChildAt(0).findViewById(R.id.cl_main).performClick();

        assertEquals(0, adapter.getSelectedPosition());
        assertEquals(0, clicked[0]);
    }

    @Test
    public void withoutAChosenBankNothingIsSelected() {
        BankCardAdapter adapter = new BankCardAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(bank("A", "Bank A", "1111222233334444")), null);
        assertEquals(-1, adapter.getSelectedPosition());
    }
}
