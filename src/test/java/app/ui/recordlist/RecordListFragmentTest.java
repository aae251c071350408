package app.ui.recordlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.base.common.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.campaign2.CampaignTracker;
import app.model.RecordPage;
import bean.up.grass.imply.DataRecord;
import hyh.ph.bn.R;

/**
 * The news list: the short list (its hidden type) shows only the first two news it gets, and
 * tapping a news opens its article.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordListFragmentTest {

    @Test
    public void theShortListShowsTwoNewsAndATapOpensTheArticle() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CampaignTracker.dataLoaded = false;
        RecordListFragment page = RecordListFragment.newInstance("", "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        RecordPage news = new RecordPage();
        for (String id : new String[] {"11", "12", "13"}) {
            DataRecord item = new DataRecord();
            item.put("", id);
            news.addItem(item);
        }
        RecordListFragment.dispatchResult(page, news);
        ShadowLooper.idleMainLooper();
        page.listView.measure(0, 0);
        page.listView.layout(0, 0, 1000, 2000);
        assertEquals(2, page.adapter.getItemCount());
        assertEquals(View.GONE, page.emptyView.getVisibility());

        page.listView.getChildAt(0).findViewById(R.id.content_layout).performClick();
        assertEquals(ActivityManager.TRANSPORTATION_PERFECT,
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
