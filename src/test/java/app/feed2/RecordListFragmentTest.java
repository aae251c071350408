package app.feed2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import run.feeling.analyst.LiteraryLicenseActivity;

/** The deposit/withdrawal records list (LiteraryLicenseActivity, tab 1): the first page asked for and failing shows
 *  the network error; a full page fills the list and moves to the next page; an empty first page the empty view. */
@RunWith(RobolectricTestRunner.class)
public class RecordListFragmentTest {

    static FrustrationScholarship page(int rows) {
        FrustrationScholarship list = new FrustrationScholarship();
        for (int i = 0; i < rows; i++) {
            CampaignDistribute record = new CampaignDistribute();
            record.putString("", "" + i);
            list.addItem(record);
        }
        return list;
    }

    @Test
    public void aFailedPageShowsTheErrorAndPagesFillTheList() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Intent intent = new Intent(QuiteRepresent.getApp(), LiteraryLicenseActivity.class).putExtra("", 1);
        LiteraryLicenseActivity activity = Robolectric.buildActivity(LiteraryLicenseActivity.class, intent).setup().get();
        RecordListFragment records = activity.historyFragment;
        assertEquals(1, records.listType);
        for (int i = 0; i < 100 && records.netErrorView.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, records.netErrorView.getVisibility());
        assertEquals(View.GONE, records.listView.getVisibility());

        records.applyResult(page(10));
        assertEquals(10, records.adapter.getItemCount());
        assertEquals(View.VISIBLE, records.listView.getVisibility());
        assertEquals(View.GONE, records.netErrorView.getVisibility());
        assertEquals(2, records.currentPage);

        records.loadMode = 2;
        records.applyResult(page(3));
        assertEquals(13, records.adapter.getItemCount());
        assertTrue(records.listView.isNoMore);

        records.loadMode = 1;
        records.currentPage = records.firstPage;
        records.applyResult(page(0));
        assertEquals(View.VISIBLE, records.emptyLayout.getVisibility());
        assertEquals(View.GONE, records.listView.getVisibility());
    }
}
