package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.base3.RequestHelper;
import app.history3.HistoryRecordFragment;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import run.would.poetry.within.HighwayCircumstance;
import status.already.statement.FinishBarrierActivity;

/**
 * The price history page of the records screen: a loaded page shows each record's buy and sell
 * price, a next page is added below while more remain, and a first page without records shows the
 * empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class PenaltyAdapterTest {

    @Test
    public void pagesShowTheirPricesAndAnEmptyPageTheEmptyState() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishBarrierActivity.class);
        intent.putExtra("", 8);
        FinishBarrierActivity screen = Robolectric.buildActivity(FinishBarrierActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        HistoryRecordFragment page = screen.hopeFragment;

        page.showHistory(page("{\"buy\":\"2310.5\",\"sell\":\"2309.9\"}", 3));
        assertEquals(1, page.mediaAdapter.getItemCount());
        assertFalse(page.historyList.isNoMore);
        page.historyList.measure(0, 0);
        page.historyList.layout(0, 0, 1000, 3000);
        TextView buy = null;
        TextView sell = null;
        for (int i = 0; i < page.historyList.getChildCount() && buy == null; i++) {
            buy = page.historyList.getChildAt(i).findViewById(R.id.tvItemTradePrice);
            sell = page.historyList.getChildAt(i).findViewById(R.id.tvItemTradePrice2);
        }
        assertEquals("2310.5", buy.getText().toString());
        assertEquals("2309.9", sell.getText().toString());

        page.loadType = 2;
        page.showHistory(page("{\"buy\":\"2311\",\"sell\":\"2310\"}", 2));
        assertEquals(2, page.mediaAdapter.getItemCount());
        assertTrue(page.historyList.isNoMore);

        page.loadType = 1;
        page.pageIndex = 0;
        page.showHistory(RequestHelper.gson.fromJson("{\"data\":{\"count\":0,\"Data\":[]}}", HighwayCircumstance.class));
        assertEquals(0, page.mediaAdapter.getItemCount());
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
    }

    private static HighwayCircumstance page(String record, int count) {
        return RequestHelper.gson.fromJson("{\"data\":{\"count\":" + count + ",\"Data\":[" + record + "]}}", HighwayCircumstance.class);
    }
}
