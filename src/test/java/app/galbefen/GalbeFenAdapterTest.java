package app.galbefen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.settings2.SettingsDispatcher;
import app.trade.page.TradeUtil;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;

/** The grouped settings list of the settings pages (app.ui.scholarship.ScholarshipListFragment): the help group shows
 *  its rows, and a tapped row goes to the dispatcher, which opens its page. */
@RunWith(RobolectricTestRunner.class)
public class GalbeFenAdapterTest {

    @Test
    public void theHelpGroupShowsItsRowsAndATappedRowOpensItsPage() {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExpandableListView listView = new ExpandableListView(host);
        host.setContentView(listView);
        SettingsDispatcher dispatcher = new SettingsDispatcher();
        FrustrationScholarship groups = new FrustrationScholarship();
        ArrayList<FrustrationScholarship> children = dispatcher.buildHelpItems(groups);
        GalbeFenAdapter adapter = new GalbeFenAdapter(groups, children, host, null, dispatcher);
        listView.setAdapter(adapter);
        listView.expandGroup(0);
        adapter.setChildClickListener(listView, "back");

        assertEquals(1, adapter.getGroupCount());
        assertEquals(3, adapter.getChildrenCount(0));
        View group = adapter.getGroupView(0, true, null, listView);
        assertEquals("abroadadmission", ((TextView) group.findViewById(R.id.item_title)).getText().toString());
        View row = adapter.getChildView(0, 1, false, null, listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_title).getVisibility());

        TradeUtil.lastCheckTime = 0L;
        long id = listView.getExpandableListAdapter().getCombinedChildId(0, 1);
        int flat = listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1));
        listView.performItemClick(row, flat, id);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityManager.EMISSION_ECONOMY, next.getComponent().getClassName());
    }
}
