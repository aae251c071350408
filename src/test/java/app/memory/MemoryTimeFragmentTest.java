package app.memory;

import static org.junit.Assert.assertEquals;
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
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import status.already.statement.FinishBarrierActivity;
import status.nor.finding.restore.HistoryRecordBean;

/**
 * The sales history page of the records screen: its first request fails here and shows the network
 * error; a loaded page shows its deals (product and lots), a short page ends the list, and a page
 * without deals shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryTimeFragmentTest {

    @Test
    public void aFailedLoadShowsTheErrorAndALoadedPageItsDeals() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishBarrierActivity.class);
        intent.putExtra("", 2);
        FinishBarrierActivity screen = Robolectric.buildActivity(FinishBarrierActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        MemoryTimeFragment page = screen.fleshSalesFragment;

        page.onRefresh();
        for (int i = 0; i < 100 && page.emptyView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
        assertEquals(View.GONE, page.recyclerView.getVisibility());

        page.handleResult(RequestHelper.gson.fromJson("{\"data\":{\"data\":[{\"type\":\"\",\"direction\":\"\",\"name\":\"XAUUSD\",\"tickNo\":\"T1\","
                + "\"requestvolume\":\"2\"}]}}", HistoryRecordBean.class));
        assertEquals(1, page.adapter.getItemCount());
        assertEquals(View.VISIBLE, page.recyclerView.getVisibility());
        assertEquals(View.GONE, page.emptyView.getVisibility());
        assertTrue(page.recyclerView.isNoMore);
        page.recyclerView.measure(0, 0);
        page.recyclerView.layout(0, 0, 1000, 3000);
        TextView product = null;
        for (int i = 0; i < page.recyclerView.getChildCount() && product == null; i++) {
            product = page.recyclerView.getChildAt(i).findViewById(R.id.tvItemProduct);
        }
        assertEquals("XAUUSD", product.getText().toString());

        page.handleResult(RequestHelper.gson.fromJson("{\"data\":{\"data\":[]}}", HistoryRecordBean.class));
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
        assertEquals(View.GONE, page.recyclerView.getVisibility());
    }
}
