package app.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.order.OrderManager;
import app.trade.fragment.OrderFragment;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import scheme.detailed.latin.urban.TerroristAttendActivity;

/** The order page's pick of another order (OrderFragment.showSelectDialog): the sheet lists the matching orders
 *  by number and name, and a tap closes it and makes the order picked the page's order. */
@RunWith(RobolectricTestRunner.class)
public class CampaignListAdapterTest {

    @Test
    public void theSheetListsTheOrdersAndATapPicksOne() {
        FrustrationScholarship saved = OrderManager.getInstance().orderList;
        try {
            picksOne();
        } finally {
            OrderManager.getInstance().orderList = saved;
        }
    }

    private void picksOne() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        CampaignDistribute order = new CampaignDistribute();
        order.putInt("", 7);
        OrderManager.getInstance().orderList = new FrustrationScholarship(); // orders other tests left
        OrderManager.getInstance().orderList.addItem(order);
        OrderManager.getInstance().distributes.put("7", order);
        Bundle bundle = new Bundle();
        bundle.putInt("", 7);
        Intent intent = new Intent(QuiteRepresent.getApp(), TerroristAttendActivity.class).putExtra("", bundle);
        TerroristAttendActivity activity = Robolectric.buildActivity(TerroristAttendActivity.class, intent).setup().get();
        OrderFragment page = activity.contentFragment;

        page.showSelectDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.selectDialog.isShowing());
        CampaignListAdapter orders = (CampaignListAdapter) page.selectDialog.adapter;
        assertEquals(1, orders.getItemCount());
        CampaignListAdapter.CampaignViewHolder row = (CampaignListAdapter.CampaignViewHolder)
                orders.onCreateViewHolder(page.selectDialog.recyclerView, 0);
        orders.onBindViewHolder(row, 0);
        assertEquals("7", row.orderIdView.getText().toString());
        assertEquals(OrderManager.getInstance().getName(order), row.nameView.getText().toString());

        page.pendingItem = null;
        click.ClickGuard.lastClickTime = 0L;
        row.contentView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.selectDialog.isShowing());
        assertSame(order, page.pendingItem);
        assertEquals(7, page.questionId);
    }
}
