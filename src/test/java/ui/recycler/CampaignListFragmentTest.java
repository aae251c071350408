package ui.recycler;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import bean.up.grass.imply.CampaignDistribute;
import com.base.common.GTConfig;
import expand.market.abuse.owner.QuiteRepresent;
import expand.market.finance.meal.FingerRespondActivity;
import famous.coverage.secretary.instance.FrustrationScholarship;

/**
 * The two tabs of the campaign screen share its loaded list: each shows the campaigns of its own
 * type, and a tab with none shows its empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignListFragmentTest {

    private static CampaignDistribute campaign(int type) {
        CampaignDistribute item = new CampaignDistribute();
        item.putInt("", type);
        return item;
    }

    @Test
    public void eachTabShowsTheCampaignsOfItsType() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        FingerRespondActivity screen = Robolectric.buildActivity(FingerRespondActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        CampaignListFragment first = screen.firstFragment;
        CampaignListFragment second = screen.secondFragment;

        FrustrationScholarship loaded = new FrustrationScholarship();
        loaded.addItem(campaign(1));
        loaded.addItem(campaign(1));
        first.showCampaigns(loaded);
        assertEquals(2, first.adapter.getItemCount());
        assertEquals(View.VISIBLE, first.recyclerView.getVisibility());
        assertEquals(View.GONE, first.emptyView.getVisibility());

        second.showCampaigns(loaded);
        assertEquals(0, second.adapter.getItemCount());
        assertEquals(View.VISIBLE, second.emptyView.getVisibility());
    }
}
