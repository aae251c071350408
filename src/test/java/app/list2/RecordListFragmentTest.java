package app.list2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.RecordPage;
import hyh.ph.bn.R;

/**
 * A records page of the trade records screen: a failed first page shows the network error in
 * place of the list; a loaded page fills the list, a full page asks for the next and a short one
 * ends the list.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordListFragmentTest {

    @Test
    public void aFailedLoadShowsTheErrorAndPagesFillTheList() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecordListFragment page = RecordListFragment.newInstance("");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        RecordListFragment.onLoadFailed(page, "");
        assertEquals(View.VISIBLE, page.netErrorLayout.getVisibility());
        assertEquals(View.GONE, page.listView.getVisibility());

        RecordListFragment.onDataLoaded(page, records(10));
        assertEquals(10, page.adapter.getItemCount());
        assertEquals(View.VISIBLE, page.listView.getVisibility());
        assertEquals(View.GONE, page.netErrorLayout.getVisibility());
        assertEquals(2, page.currentPage);
        assertFalse(page.listView.isNoMore);

        page.requestMode = 2;
        RecordListFragment.onDataLoaded(page, records(3));
        assertEquals(13, page.adapter.getItemCount());
        assertTrue(page.listView.isNoMore);
    }

    private static RecordPage records(int count) {
        RecordPage page = new RecordPage();
        for (int i = 0; i < count; i++) {
            CampaignDistribute record = new CampaignDistribute();
            record.put("", "R" + i);
            page.addItem(record);
        }
        return page;
    }

    /** A screen to hold the page. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
