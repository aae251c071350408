package app.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import sales.SalesTimeFragment;
import status.already.statement.FinishBarrierActivity;

/** The records screen's filter (type 2, its filter icon): the sheet lists the kinds; a kind and a direction picked
 *  are cleared by reset; a keyword typed is confirmed alone, becomes the page's query and closes the sheet. */
@RunWith(RobolectricTestRunner.class)
public class FilterDialogTest {

    /** Waits out the click guard's interval (it reads the wall clock). */
    static void later() throws InterruptedException {
        Thread.sleep(600);
    }

    @Test
    public void resetClearsThePicksAndAKeywordIsConfirmedAlone() throws Exception {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        QuiteRepresent.getApp().startFlag = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishBarrierActivity.class);
        intent.putExtra("", 2);
        FinishBarrierActivity activity = Robolectric.buildActivity(FinishBarrierActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SalesTimeFragment deals = activity.fleshSalesFragment;

        app.trade.page.TradeUtil.lastCheckTime = 0L;
        activity.findViewById(R.id.ivHostoryFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FilterDialog filter = deals.filterDialog;
        assertTrue(filter.isShowing());
        assertEquals(QuiteRepresent.getAppString(R.string.eventuallycontroversial), filter.typeNameView.getText().toString());
        assertEquals(5, filter.typeAdapter.getItemCount());
        assertEquals(QuiteRepresent.getAppString(R.string.shitcommander), filter.productAdapter.getItem(0));

        FilterDialog.TypeAdapter.TypeViewHolder kind = (FilterDialog.TypeAdapter.TypeViewHolder)
                filter.typeAdapter.onCreateViewHolder(new FrameLayout(activity), 0);
        filter.typeAdapter.onBindViewHolder(kind, 2);
        kind.checkBox.performClick();
        filter.buyCheckBox.setChecked(true);
        assertEquals(2, filter.selectedTypeIndex);
        assertFalse(filter.allCheckBox.isChecked());
        later();
        filter.findViewById(R.id.tv_reset).performClick();
        assertEquals(-1, filter.selectedTypeIndex);
        assertFalse(filter.buyCheckBox.isChecked());

        filter.searchEdit.setText(" A123 ");
        later();
        filter.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("A123", deals.category);
        assertFalse(filter.isShowing());
    }
}
