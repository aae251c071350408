package app.history3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.base3.RequestHelper;
import app.ui2.PenaltyAdapter;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import run.would.poetry.within.HighwayCircumstance;
import status.already.statement.FinishBarrierActivity;

/** The records screen's price history page (type 8): a product picked asks for its history; a page shows
 *  the product and its rows and ends the list at the last page; an empty answer shows the empty state. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRecordFragmentTest {

    static HighwayCircumstance page(int rows, int count) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            list.append(i == 0 ? "" : ",").append("{\"buy\":\"10").append(i).append("\",\"sell\":\"20").append(i).append("\",\"time\":\"1700000000\"}");
        }
        return RequestHelper.gson.fromJson("{\"data\":{\"count\":" + count + ",\"Data\":[" + list + "]}}", HighwayCircumstance.class);
    }

    @Test
    public void aPickedProductShowsItsRowsAndAnEmptyAnswerTheEmptyState() throws Exception {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        QuiteRepresent.getApp().startFlag = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishBarrierActivity.class);
        intent.putExtra("", 8);
        FinishBarrierActivity activity = Robolectric.buildActivity(FinishBarrierActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HistoryRecordFragment history = activity.hopeFragment;
        assertSame(history, activity.getSupportFragmentManager().findFragmentById(R.id.contentFragment));
        assertNotNull(history.filterDialog);

        history.filterDialog.listener.onProductSelected(5, "Gold", 1);
        assertEquals(5, history.filterId);
        assertEquals("Gold", history.filterName);
        for (int i = 0; i < 20; i++) {   // the history request (no server here) ends within the test
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        history.showHistory(page(2, 3));
        assertEquals("Gold", history.productCountView.getText().toString());
        assertEquals(View.VISIBLE, history.productLayout.getVisibility());
        assertEquals(View.GONE, history.emptyView.getVisibility());
        assertEquals(2, history.mediaAdapter.getItemCount());
        PenaltyAdapter.PenaltyViewHolder row = (PenaltyAdapter.PenaltyViewHolder)
                history.mediaAdapter.onCreateViewHolder(new FrameLayout(activity), 0);
        history.mediaAdapter.onBindViewHolder(row, 1);
        assertEquals("101", row.priceView.getText().toString());
        assertEquals("201", row.price2View.getText().toString());
        assertEquals(1, history.pageIndex);

        history.loadType = 2;
        history.showHistory(page(2, 2));
        assertEquals(4, history.mediaAdapter.getItemCount());
        assertTrue(history.historyList.isNoMore);

        history.loadType = 1;
        history.showHistory(page(0, 0));
        assertEquals(View.VISIBLE, history.emptyView.getVisibility());
        assertEquals(View.GONE, history.productLayout.getVisibility());
        assertEquals(View.GONE, activity.totalLayout.getVisibility());
    }
}
