package ui.distribution;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.feed2.RecordListFragment;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;
import run.feeling.analyst.LiteraryLicenseActivity;

/** The withdrawal records list (records screen, kind 1): its request fails here and shows the error
 *  view; records handed to the list become rows with their amount to two places (a record's time text, cut at its first space and last 6 characters, must be 7 characters at least) and the kind's title. */
@RunWith(RobolectricTestRunner.class)
public class DistributeAdapterTest {

    @Test
    public void theFailedRequestShowsTheErrorAndRecordsBecomeRows() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Intent intent = new Intent(QuiteRepresent.getApp(), LiteraryLicenseActivity.class).putExtra("", 1);
        LiteraryLicenseActivity activity = Robolectric.buildActivity(LiteraryLicenseActivity.class, intent).setup().get();
        RecordListFragment records = activity.historyFragment;
        for (int i = 0; i < 100 && records.netErrorView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, records.netErrorView.getVisibility());
        assertEquals(View.GONE, records.listView.getVisibility());

        FrustrationScholarship page = new FrustrationScholarship();
        for (int i = 0; i < 2; i++) {
            CampaignDistribute record = new CampaignDistribute();
            record.put("", "12500.5"); // one value under the hidden key: kind, time (7 characters at least), amount, address
            page.addItem(record);
        }
        RecordListFragment.deliverResult(records, page);
        assertEquals(View.VISIBLE, records.listView.getVisibility());
        assertEquals(View.GONE, records.netErrorView.getVisibility());
        records.listView.measure(0, 0);
        records.listView.layout(0, 0, 1080, 1920);
        DistributeAdapter.ItemHolder row = null;
        for (int i = 0; i < records.listView.getChildCount() && row == null; i++) {
            Object holder = records.listView.getChildViewHolder(records.listView.getChildAt(i));
            if (holder instanceof DistributeAdapter.ItemHolder) {
                row = (DistributeAdapter.ItemHolder) holder;
            }
        }
        assertEquals(2, records.adapter.getItemCount());
        assertEquals("12500.5", row.typeView.getText().toString());
        assertEquals("12500.50", row.chargeView.getText().toString());
        assertEquals("12500.50", row.numView.getText().toString());
        assertEquals(activity.getString(R.string.terroristrest), row.titleView.getText().toString());
    }
}
