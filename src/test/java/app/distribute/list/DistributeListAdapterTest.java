package app.distribute.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.trade.page.TradeUtil;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;
import move.adjustment.picture.ClothingIngredientActivity;

/** The pick list's rows (ClothingIngredientActivity): each shows its entry; one marked shows the default label and
 *  its menu button, another the plain label; a tap on an entry hands it back to the opener and closes the list. */
@RunWith(RobolectricTestRunner.class)
public class DistributeListAdapterTest {

    @Test
    public void rowsShowTheirEntryAndATapHandsItBack() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Intent intent = new Intent(QuiteRepresent.getApp(), ClothingIngredientActivity.class).putExtra("", "gold");
        ClothingIngredientActivity activity = Robolectric.buildActivity(ClothingIngredientActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.netErrorLayout.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        FrustrationScholarship page = new FrustrationScholarship();
        for (String value : new String[]{"1", "Home 5"}) {
            CampaignDistribute entry = new CampaignDistribute();
            entry.putString("", value);
            page.addItem(entry);
        }
        activity.showPage(page);
        DistributeListAdapter rows = activity.adapter;
        assertEquals(2, rows.getItemCount());

        DistributeListAdapter.DistributeViewHolder marked = (DistributeListAdapter.DistributeViewHolder) rows.onCreateViewHolder(activity.listView, 0);
        rows.onBindViewHolder(marked, 0);
        assertEquals(QuiteRepresent.getAppString(R.string.palestiniandue), marked.defaultText.getText().toString());
        assertEquals(View.VISIBLE, marked.moreButton.getVisibility());
        DistributeListAdapter.DistributeViewHolder plain = (DistributeListAdapter.DistributeViewHolder) rows.onCreateViewHolder(activity.listView, 0);
        rows.onBindViewHolder(plain, 1);
        assertEquals("Home 5", plain.addressText.getText().toString());
        assertEquals("Home 5", plain.idText.getText().toString());
        assertEquals(QuiteRepresent.getAppString(R.string.avoiddo), plain.defaultText.getText().toString());
        assertEquals(View.GONE, plain.moreButton.getVisibility());

        TradeUtil.lastCheckTime = 0L;
        plain.contentView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0xd5, shadowOf(activity).getResultCode());
        assertEquals("Home 5", ((CampaignDistribute) shadowOf(activity).getResultIntent().getParcelableExtra("")).getString(""));
    }
}
