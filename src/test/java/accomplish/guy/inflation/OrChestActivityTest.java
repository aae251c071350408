package accomplish.guy.inflation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;

/**
 * The contract details page lists the product's summary rows, and its title button opens the product picker;
 * a row that once showed a toggle, reused for a plain row, no longer toggles anything when tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class OrChestActivityTest {

    @Test
    public void listsTheSummaryAndOpensThePicker() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrChestActivity.class);
        intent.putExtra("", "code");
        OrChestActivity activity = Robolectric.buildActivity(OrChestActivity.class, intent).setup().get();
        assertTrue(activity.adapter.getItemCount() > 1);

        activity.findViewById(R.id.title_right_btn).performClick();
        assertEquals(ActivityManager.RIVER_FOUNDER, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReusedRowWithoutToggleIgnoresTaps() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrChestActivity.class);
        intent.putExtra("", "code");
        OrChestActivity activity = Robolectric.buildActivity(OrChestActivity.class, intent).setup().get();
        activity.pageState.cacheEnabled = true;
        activity.pageState.multiple = true;
        CampaignDistribute toggleRow = new CampaignDistribute();
        toggleRow.put("", QuiteRepresent.getAppString(R.string.associatemedication));
        CampaignDistribute plainRow = new CampaignDistribute();
        plainRow.put("", "plain");
        activity.distributeList = new FrustrationScholarship();
        activity.distributeList.addItem(toggleRow);
        activity.distributeList.addItem(plainRow);

        OrChestActivity.DistributeAdapter.DistributeViewHolder holder =
                (OrChestActivity.DistributeAdapter.DistributeViewHolder) activity.adapter.onCreateViewHolder(activity.listView, 0);
        activity.adapter.onBindViewHolder(holder, 0);
        activity.adapter.onBindViewHolder(holder, 1);
        holder.contentView.performClick();

        assertEquals(View.GONE, holder.contentView2.getVisibility());
        assertFalse(toggleRow.getBoolean(""));
    }
}
