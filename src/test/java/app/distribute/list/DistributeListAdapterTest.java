package app.distribute.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.GTConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.search.BaseActivity;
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

    /** Deleting the first of two rows announces the removal of that row. */
    @Test
    public void removingAnEntryAnnouncesItsOwnRow() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        DistributeListAdapter rows = new DistributeListAdapter(host, list, new View(host), null);
        FrustrationScholarship page = new FrustrationScholarship();
        for (String value : new String[]{"1", "2"}) {
            CampaignDistribute entry = new CampaignDistribute();
            entry.putString("", value);
            page.addItem(entry);
        }
        rows.appendData(page);
        List<Integer> removed = new ArrayList<>();
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart);
            }
        });

        rows.removeItemByKey("1");

        assertEquals(Arrays.asList(0), removed);
        assertEquals("2", rows.getItem(0).getString(""));
    }

    /** A screen to hold the list. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
