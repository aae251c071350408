package app.trade.order4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;

/**
 * The trade records to hand in: rows show the records given; handing one in puts up the loading
 * sheet, and a failed request (no server answers here) takes it down.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeSubmitAdapterTest {

    @Test
    public void listsTheRecordsAndAFailedHandInEndsTheLoading() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        TradeSubmitAdapter adapter = new TradeSubmitAdapter(host, "", list, null, null);
        list.setAdapter(adapter);

        FrustrationScholarship records = new FrustrationScholarship();
        CampaignDistribute record = new CampaignDistribute();
        record.put("", "20240501120000");
        records.addItem(record);
        adapter.replaceRecords(records);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getChildCount());
        assertEquals("20240501120000", ((TextView) list.getChildAt(0).findViewById(R.id.tvItemId)).getText().toString());

        adapter.submitDistribute(record, false);
        assertNotNull(host.mProgress);
        for (int i = 0; i < 100 && host.mProgress != null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertNull(host.mProgress);
    }

    /** A screen to hold the list. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
