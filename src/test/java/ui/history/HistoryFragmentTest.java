package ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.base3.RequestHelper;
import com.base.common.GTConfig;
import data.model.trade.history.HistoryResponse;
import expand.market.abuse.owner.QuiteRepresent;
import status.already.statement.FinishBarrierActivity;

/**
 * The closed-trade page of the records screen: a loaded page fills its list and the screen's totals;
 * a page with no trades shows the empty state and hides the totals.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    @Test
    public void aLoadedPageFillsTheListAndTheTotals() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishBarrierActivity.class);
        intent.putExtra("", 3);
        FinishBarrierActivity screen = Robolectric.buildActivity(FinishBarrierActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        HistoryFragment page = screen.recommendFragment;

        page.onDataLoaded(RequestHelper.gson.fromJson("{\"data\":{\"totalProfit\":\"12.5\",\"totalSwap\":\"-1\","
                + "\"totalTradeVolume\":\"3\",\"data\":[{\"symbol\":\"XAU\",\"tradeLot\":\"1\"}]}}", HistoryResponse.class));
        assertEquals(1, page.adapter.getItemCount());
        assertEquals(View.VISIBLE, page.recyclerView.getVisibility());
        assertEquals(View.GONE, page.emptyView.getVisibility());
        assertTrue(screen.nameText.getText().toString().endsWith("12.5"));
        assertTrue(screen.priceText2.getText().toString().endsWith("-1"));

        page.onDataLoaded(RequestHelper.gson.fromJson("{\"data\":{\"data\":[]}}", HistoryResponse.class));
        assertEquals(0, page.adapter.getItemCount());
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
        assertEquals(View.GONE, page.recyclerView.getVisibility());
        assertEquals(View.GONE, screen.totalLayout.getVisibility());
    }
}
