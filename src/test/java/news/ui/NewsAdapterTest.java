package news.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.news.fragment.NewsListFragment;
import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;

/** The question threads of the news lists (app.news.fragment.NewsListFragment): the latest entry heads the row, the
 *  earlier ones follow it as the thread; a row without a thread shows no thread. A refresh whose request fails
 *  shows the network error in place of the list. */
@RunWith(RobolectricTestRunner.class)
public class NewsAdapterTest {

    @Test
    public void theLatestEntryHeadsTheRowAndEarlierOnesFormTheThread() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        NewsAdapter adapter = new NewsAdapter(host, "news", false);
        FrustrationScholarship page = new FrustrationScholarship();
        CampaignDistribute thread = new CampaignDistribute();
        thread.put("", "[{\"\":\"Line one\\nline two\"},{\"\":\"How is gold?\"}]");
        page.addItem(thread);
        CampaignDistribute single = new CampaignDistribute();
        single.put("", "[{\"\":\"Any news?\"}]");
        page.addItem(single);
        adapter.setData(page);
        assertEquals(2, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(host);
        NewsAdapter.NewsViewHolder first = (NewsAdapter.NewsViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        assertEquals("How is gold?", first.titleView.getText().toString());
        assertEquals(View.VISIBLE, first.timeView.getVisibility());
        assertEquals(View.VISIBLE, first.commentView.getVisibility());
        assertEquals("creaturestrongLine one line two", first.commentView.getText().toString());

        NewsAdapter.NewsViewHolder second = (NewsAdapter.NewsViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);
        assertEquals("Any news?", second.titleView.getText().toString());
        assertEquals(View.GONE, second.commentView.getVisibility());
    }

    @Test
    public void aFailedRefreshEndsAndShowsTheNetworkError() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        NewsListFragment page = NewsListFragment.newInstance(0, 0, false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.onRefresh();
        for (int i = 0; i < 200 && page.loading; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.netErrorLayout.getVisibility());
        assertEquals(View.GONE, page.listView.getVisibility());
    }

    /** A screen to hold the list (the theme colours come from the screen in front). */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
