package campaign.list;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import ui.widget.refresh.list.RefreshRecyclerView;

/** The campaign list of the product page (productpage.ProductListFragment): the countdown tick redraws each
 *  campaign's own row and a removed campaign takes its own row away; the list itself skips its header. */
@RunWith(RobolectricTestRunner.class)
public class CampaignListAdapterTest {

    @Test
    public void theTickAndARemovalTouchTheCampaignsOwnRows() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RefreshRecyclerView list = new RefreshRecyclerView(host);
        CampaignListAdapter adapter = new CampaignListAdapter(host, list, new View(host), new View(host));
        for (String id : new String[]{"a", "b"}) {
            CampaignDistribute campaign = new CampaignDistribute();
            campaign.put("", id);
            adapter.campaigns.addItem(campaign);
        }
        final List<Integer> changed = new ArrayList<>();
        final List<Integer> removed = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeChanged(int start, int count, Object payload) { changed.add(start); }
            @Override public void onItemRangeRemoved(int start, int count) { removed.add(start); }
        });

        adapter.refreshCountdowns();
        assertEquals(Arrays.asList(0, 1), changed);
        adapter.removeCampaign("b");
        assertEquals(Arrays.asList(1), removed);
        adapter.release();
    }

    /** A screen to hold the list. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
