package deposit.list;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import hyh.ph.bn.R;
import scandal.note.fuel.force.OtherwiseLunch.DataBean.ExchangedAmountBean;
import scandal.note.fuel.force.OtherwiseLunch.DataBean.FixedValueDepositListBean;

/** The fixed deposit amounts: with no amount flagged as default, the first is picked, in the amount kind shown. */
@RunWith(RobolectricTestRunner.class)
public class DepositAmountAdapterTest {

    private static FixedValueDepositListBean amount(String slight, String leading) {
        FixedValueDepositListBean bean = new FixedValueDepositListBean();
        bean.defaultValue = "0";
        bean.exchangedAmount = new ExchangedAmountBean();
        bean.exchangedAmount.slightPositiveValue = slight;
        bean.exchangedAmount.leadingAgendaValue = leading;
        return bean;
    }

    @Test
    public void theFirstAmountIsPickedInTheKindShown() {
        Context context = RuntimeEnvironment.getApplication();
        DepositAmountAdapter adapter = new DepositAmountAdapter(context, new ArrayList<>());
        adapter.setAmountKind(context.getString(R.string.leadingagenda));
        adapter.setNewData(Arrays.asList(amount("10", "70"), amount("20", "140")));
        assertEquals("70", adapter.getSelectedValue());

        adapter.setAmountKind(context.getString(R.string.slightpositive));
        adapter.setNewData(Arrays.asList(amount("20", "140")));
        assertEquals("20", adapter.getSelectedValue());
    }
}
