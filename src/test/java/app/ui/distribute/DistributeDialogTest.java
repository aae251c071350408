package app.ui.distribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.search.BaseActivity;
import app.signin2.CampaignBannerAdapter;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The account grade banner's detail box (as a tap on a banner card opens it): it shows the card's
 * title, values and tips, with the second value row only when there is one; its button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DistributeDialogTest {

    @Test
    public void showsTheCardsDetailsAndClosesOnItsButton() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CampaignBannerAdapter banner = new CampaignBannerAdapter(new ArrayList<CampaignDistribute>()) {
            @Override
            public void onBindView(Object holder, Object data, int position, int size) {
            }
        };
        CampaignDistribute card = new CampaignDistribute();
        card.putString("", "Gold member");

        banner.showDetailDialog(card);
        DistributeDialog box = banner.dialog;
        assertTrue(box.isShowing());
        assertEquals("Gold member", box.titleView.getText().toString());
        assertEquals("Gold member", box.subvalueView1.getText().toString());
        assertEquals(View.VISIBLE, box.subvalueView2.getVisibility());
        assertEquals(View.VISIBLE, box.tipsView.getVisibility());

        box.findViewById(R.id.tv_dialog_btn1).performClick();
        assertFalse(box.isShowing());

        card.putString("", "");
        banner.showDetailDialog(card);
        assertEquals(View.GONE, banner.dialog.titleView.getVisibility());
        assertEquals(View.GONE, banner.dialog.subvalueView2.getVisibility());
        banner.dialog.dismiss();
    }

    /** A screen to hold the box. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
