package app.api;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;
import click.ClickGuard;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The open-orders list: a row's buttons act on the order that row shows. */
@RunWith(RobolectricTestRunner.class)
public class TradeListAdapterTest {

    @Test
    public void closeOrATapOnARowWhoseOrderIsGoneAfterAReloadDoesNothing() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        TradeListAdapter adapter = new TradeListAdapter(host, list);
        adapter.campaignList.addItem(new CampaignDistribute());
        adapter.campaignList.addItem(new CampaignDistribute());
        list.setAdapter(adapter);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);

        adapter.initData();
        list.getChildAt(1).findViewById(R.id.close_btn).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());

        ClickGuard.lastClickTime = 0L;
        list.getChildAt(1).findViewById(R.id.rl_content).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** A screen to hold the list. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
