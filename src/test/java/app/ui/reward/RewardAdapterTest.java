package app.ui.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.search.BaseActivity;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import scandal.note.listen.sky.ThusEngine;

/**
 * The reward list's rows: a reward shows its name, kind, amount and claim button; claiming with
 * no coins puts up the install tip, claiming with coins asks the host and a failed request shows
 * the failure toast.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardAdapterTest {

    @Test
    public void aClaimWithoutCoinsShowsTheTipAndAFailedClaimTheToast() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        RewardAdapter adapter = new RewardAdapter(host, list, 7, 7);
        list.setAdapter(adapter);

        ThusEngine.DataBeanX.DataBean reward = new ThusEngine.DataBeanX.DataBean();
        reward.couponId = 31;
        reward.couponName = "Welcome bonus";
        reward.subTitle = "for new members";
        reward.couponType = "";
        reward.discountMethod = "";
        reward.discountAmount = "50";
        reward.receiveStatus = "";
        List<ThusEngine.DataBeanX.DataBean> rewards = new ArrayList<>();
        rewards.add(reward);
        adapter.setItems(rewards);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getChildCount());
        android.view.View row = list.getChildAt(0);
        assertEquals("Welcome bonus", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        assertEquals("50", ((TextView) row.findViewById(R.id.item_money)).getText().toString());
        TextView claim = row.findViewById(R.id.item_btn);
        assertEquals(host.getString(R.string.tailafford), claim.getText().toString());

        claim.performClick();
        assertTrue(adapter.popupDialog.isShowing());
        assertEquals(host.getString(R.string.installcompetitor), adapter.popupDialog.subtitleView.getText().toString());
        adapter.popupDialog.actionButton.performClick();
        assertTrue(!adapter.popupDialog.isShowing());

        adapter.getItemCountSetCoin(1);
        claim.performClick();
        String failed = host.getString(R.string.formallucky);
        for (int i = 0; i < 100 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }

    /** A screen to hold the list. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
