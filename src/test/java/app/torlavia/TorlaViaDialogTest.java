package app.torlavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.search.BaseActivity;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import scandal.negotiation.marketing.border.ExperimentOrange;

/**
 * The bank sheet of the bank card form: its bank request fails here and leaves the list empty;
 * banks handed to the list show their names (marked-up ones as text) and a tap reports the bank's
 * code and name and closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class TorlaViaDialogTest {

    @Test
    public void listsBanksAndReportsThePickedOne() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        List<String> picked = new ArrayList<>();
        TorlaViaDialog sheet = new TorlaViaDialog(host, false, false, (code, name) -> picked.add(code + "|" + name));
        sheet.show();
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(0, sheet.bankAdapter.getItemCount());

        List<ExperimentOrange.BankListData> banks = new ArrayList<>();
        banks.add(bank("VCB", "Vietcombank", null));
        banks.add(bank("ACB", "Asia Commercial", "<b>ACB</b> bank"));
        sheet.bankAdapter.replaceItems(banks);
        sheet.bankRecyclerView.measure(0, 0);
        sheet.bankRecyclerView.layout(0, 0, 1000, 2000);
        assertEquals(2, sheet.bankRecyclerView.getChildCount());
        assertEquals("Vietcombank", name(sheet, 0));
        assertEquals("ACB bank", name(sheet, 1));

        sheet.bankRecyclerView.getChildAt(1).performClick();
        assertEquals("ACB|Asia Commercial", picked.get(0));
        assertFalse(sheet.isShowing());
        assertTrue(picked.size() == 1);
    }

    private static String name(TorlaViaDialog sheet, int row) {
        return ((TextView) sheet.bankRecyclerView.getChildAt(row).findViewById(R.id.searchName)).getText().toString();
    }

    private static ExperimentOrange.BankListData bank(String code, String name, String html) {
        ExperimentOrange.BankListData bank = new ExperimentOrange.BankListData();
        bank.code = code;
        bank.nameCN = name;
        bank.html = html;
        return bank;
    }

    /** A screen to hold the sheet. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
