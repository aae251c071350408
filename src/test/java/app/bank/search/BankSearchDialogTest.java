package app.bank.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.trade.page.TradeUtil;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import scheme.scared.consumption.map.InsistDecadeActivity;
import status.nor.participation.most.MountPull;

/** The card form's bank kind (MountPull, second form of InsistDecadeActivity): its row opens the bank list, and a
 *  bank tapped in the list is shown on the form and closes the list. */
@RunWith(RobolectricTestRunner.class)
public class BankSearchDialogTest {

    @Test
    public void theTypeRowOpensTheListAndABankTappedFillsTheForm() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        InsistDecadeActivity activity = Robolectric.buildActivity(InsistDecadeActivity.class).setup().get();
        activity.showInfoFragmentTwo();
        MountPull form = activity.infoFragmentTwo;
        TradeUtil.lastCheckTime = 0L;
        form.typeText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BankSearchDialog banks = form.secondPicker;
        assertTrue(banks.isShowing());
        assertEquals(QuiteRepresent.getAppString(R.string.profilegate),
                ((TextView) banks.findViewById(R.id.order_deposit_title)).getText().toString());

        // the list as the bank request's answer fills it
        List<HashMap<String, String>> answer = new ArrayList<>();
        for (String name : new String[]{"Bank A", "Bank B"}) {
            HashMap<String, String> bank = new HashMap<>();
            bank.put("", name);
            answer.add(bank);
        }
        banks.entries.addAll(answer);
        banks.adapter.setItems(answer);
        banks.bankList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        banks.bankList.layout(0, 0, 1080, 1920);
        View second = banks.bankList.getChildAt(1);
        assertEquals("Bank B", ((TextView) second.findViewById(R.id.searchName)).getText().toString());

        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bank B", form.typeText.getText().toString());
        assertFalse(banks.isShowing());
        assertNull(form.secondPicker);
        for (int i = 0; i < 20; i++) {   // the bank list request (no server here) ends within the test
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
