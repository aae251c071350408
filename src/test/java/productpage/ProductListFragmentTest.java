package productpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import com.base.common.GTConfig;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api2.ApiClient;
import callback.ResultCallback;
import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;
import campaign.list.CampaignListAdapter;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import poor.constitutional.theme.apple.RefreshRecyclerView;

/** The product page's campaign list: a pull to refresh while a further page is still loading waits for it,
 *  drops its answer and then asks for the first page. */
@RunWith(RobolectricTestRunner.class)
public class ProductListFragmentTest {

    @Test
    public void aRefreshDropsThePendingLoadMoreAnswer() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ProductListFragment page = ProductListFragment.newInstance();
        page.listView = new RefreshRecyclerView(host);
        page.adapter = new CampaignListAdapter(host, page.listView, new View(host), new View(host));
        final List<ResultCallback> asked = new ArrayList<>();
        final List<Integer> pages = new ArrayList<>();
        page.presenter = new ApiClient(host) {
            @Override
            public void submitCount(Context context, int p, ResultCallback callback) {
                asked.add(callback);
                pages.add(p);
            }
        };
        CampaignDistribute shown = new CampaignDistribute();
        page.adapter.campaigns.addItem(shown);
        page.currentPage = 2;

        page.onLoadMore();
        page.onRefresh();
        assertEquals(1, asked.size());
        asked.get(0).onSuccess(new JSONArray("[{},{}]"));
        assertEquals(Arrays.asList(2, 1), pages);
        assertEquals(1, page.adapter.getItemCount());
        assertSame(shown, page.adapter.getCampaign(0));
        assertEquals(1, page.currentPage);
        page.adapter.release();
    }

    /** A screen to hold the page. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
