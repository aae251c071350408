package app.ordersearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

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

/**
 * The order search sheet of the records history: an order number typed is confirmed alone; a
 * picked kind is shown checked, reset clears it, and confirming without a number reports no order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchDialogTest {

    @Test
    public void confirmsATypedOrderNumberOrTheKindPicked() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        OrderSearchDialog sheet = new OrderSearchDialog(host);
        List<String> confirmed = new ArrayList<>();
        sheet.setListener((orderId, currency) -> confirmed.add(orderId + "|" + currency));
        sheet.show();
        ShadowLooper.idleMainLooper();

        RecyclerView kinds = sheet.findViewById(R.id.rcv_type);
        kinds.measure(0, 0);
        kinds.layout(0, 0, 1000, 2000);
        assertEquals(7, sheet.resultAdapter.getItemCount());
        CheckBox second = kinds.getLayoutManager().getChildAt(1).findViewById(R.id.rb_country);
        assertEquals(host.getString(R.string.attorneymode), second.getText().toString());
        second.performClick();
        assertEquals(1, sheet.index1);
        assertTrue(second.isChecked());

        click(sheet, R.id.tv_reset);
        assertEquals(-1, sheet.index1);

        sheet.tvOrderId.setText(" 88001 ");
        click(sheet, R.id.tv_confirm);
        assertEquals("88001|", confirmed.get(0));
        assertFalse(sheet.isShowing());

        sheet.show();
        sheet.tvOrderId.setText("");
        click(sheet, R.id.tv_confirm);
        assertEquals("|", confirmed.get(1));
    }

    private static void click(OrderSearchDialog sheet, int id) {
        click.ClickGuard.lastClickTime = 0L;
        sheet.findViewById(id).performClick();
    }

    /** A screen to hold the sheet. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
