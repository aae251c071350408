package memory.ui;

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
import expand.market.abuse.owner.QuiteRepresent;
import status.already.statement.FinishBarrierActivity;
import status.truly.supposed.russian.HistoryResponse;

/**
 * The deal page of the records screen: a full page fills the list with the counts and asks for the
 * next page; a short page that follows is added and ends the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryTimeFragmentTest {

    private static String page(int records) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < records; i++) {
            list.append(i == 0 ? "" : ",").append("{\"orderId\":\"").append(i).append("\"}");
        }
        return "{\"data\":{\"total\":12,\"count\":4,\"data\":[" + list + "]}}";
    }

    @Test
    public void pagesFillTheListAndTheCounts() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishBarrierActivity.class);
        intent.putExtra("", 1);
        FinishBarrierActivity screen = Robolectric.buildActivity(FinishBarrierActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        MemoryTimeFragment deals = screen.initiativeFragment;

        deals.onLoadSuccess(RequestHelper.gson.fromJson(page(10), HistoryResponse.class));
        assertEquals(10, deals.historyAdapter.getItemCount());
        assertEquals(View.GONE, deals.emptyView.getVisibility());
        assertTrue(screen.nameText.getText().toString().contains("12"));
        assertTrue(screen.nameText2.getText().toString().contains("4"));
        assertEquals(2, deals.currentPage);

        deals.loadMode = 2;
        deals.onLoadSuccess(RequestHelper.gson.fromJson(page(2), HistoryResponse.class));
        assertEquals(12, deals.historyAdapter.getItemCount());
        assertEquals(2, deals.currentPage);
    }
}
