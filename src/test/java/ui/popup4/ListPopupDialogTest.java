package ui.popup4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.base.common.GTConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.campaign.CampaignListAdapter;
import app.order.OrderManager;
import app.trade.fragment.OrderFragment;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import scheme.detailed.latin.urban.TerroristAttendActivity;

/** The pending order page's order picker: a tap on the order number lists the orders of the same
 *  product and kind; a picked row becomes the page's order, cancel just closes the list. */
@RunWith(RobolectricTestRunner.class)
public class ListPopupDialogTest {

    final CampaignDistribute first = order(), second = order();

    static CampaignDistribute order() {
        CampaignDistribute order = new CampaignDistribute();
        order.putInt("", 6); // one value under the hidden key: a pending order (kind 6) of product 6
        return order;
    }

    @After
    public void release() {
        OrderManager.getInstance().orderList.getItems().remove(first);
        OrderManager.getInstance().orderList.getItems().remove(second);
        OrderManager.getInstance().distributes.remove("6");
    }

    @Test
    public void theOrderNumberOpensTheListAndAPickedRowBecomesTheOrder() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        OrderManager.getInstance().orderList.addItem(first);
        OrderManager.getInstance().orderList.addItem(second);
        OrderManager.getInstance().distributes.put("6", order());
        Bundle bundle = new Bundle();
        bundle.putInt("", 6);
        Intent intent = new Intent(QuiteRepresent.getApp(), TerroristAttendActivity.class).putExtra("", bundle);
        TerroristAttendActivity activity = Robolectric.buildActivity(TerroristAttendActivity.class, intent).setup().get();
        OrderFragment page = activity.contentFragment;
        assertSame(first, page.pendingItem);

        assertTrue(page.orderIdView.isClickable());
        page.orderIdView.performClick();
        ListPopupDialog picker = page.selectDialog;
        assertTrue(picker.isShowing());
        assertEquals(2, picker.adapter.getItemCount());
        picker.recyclerView.measure(0, 0);
        picker.recyclerView.layout(0, 0, 1080, 1920);
        CampaignListAdapter.CampaignViewHolder row = (CampaignListAdapter.CampaignViewHolder)
                picker.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("6", row.orderIdView.getText().toString());

        Thread.sleep(app.click.ClickGuard.FAST_INTERVAL + 10);
        row.contentView.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(picker.isShowing());
        assertSame(second, page.pendingItem);

        page.orderIdView.performClick();
        assertTrue(picker.isShowing());
        Thread.sleep(app.click.ClickGuard.FAST_INTERVAL + 10);
        picker.findViewById(R.id.btn_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(picker.isShowing());
        assertSame(second, page.pendingItem);
    }
}
