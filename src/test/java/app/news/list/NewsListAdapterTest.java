package app.news.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bean.up.grass.imply.CampaignDistribute;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;

/** The news rows of the paged list (pagedlist.PagedListFragment): a page binds its rows, a tap opens the article. */
@RunWith(RobolectricTestRunner.class)
public class NewsListAdapterTest {

    static FrustrationScholarship page(String... titles) {
        FrustrationScholarship page = new FrustrationScholarship();
        for (String title : titles) {
            CampaignDistribute item = new CampaignDistribute();
            item.put("", title);
            page.addItem(item);
        }
        return page;
    }

    @Test
    public void aPageBindsItsRowsAndATapOpensTheArticle() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsListAdapter adapter = new NewsListAdapter(host, false);
        adapter.setData(page("Gold rises", "Silver falls"));
        adapter.appendData(page("Oil steady"));
        assertEquals(3, adapter.getItemCount());
        adapter.setData(page("Gold rises", "Silver falls"));
        assertEquals(2, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(host);
        NewsListAdapter.NewsViewHolder first = (NewsListAdapter.NewsViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        NewsListAdapter.NewsViewHolder second = (NewsListAdapter.NewsViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);

        assertEquals("Gold rises", first.titleView.getText().toString());
        // an unreadable date is shown as it came
        assertEquals("Gold rises", first.timeView.getText().toString());
        assertEquals(View.VISIBLE, first.sourceView.getVisibility());
        assertEquals("Silver falls", second.titleView.getText().toString());
        assertEquals(View.GONE, second.sourceView.getVisibility());

        second.itemView.findViewById(R.id.content_layout).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityManager.IMPLY_CHASE, next.getComponent().getClassName());
        assertEquals("Silver falls", next.getStringExtra(""));
    }
}
