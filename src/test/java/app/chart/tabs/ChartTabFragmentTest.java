package app.chart.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.order.HeldOrder;
import app.settings.SettingsStore;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import run.consciousness.consultant.IncreasinglyJuniorActivity;
import time.TimeFragment;

/** The order change page's chart (IncreasinglyJuniorActivity.initKlineFragment): the tabs show the chart periods
 *  with the stored one selected, and its page (the time chart for the first tab) is shown. */
@RunWith(RobolectricTestRunner.class)
public class ChartTabFragmentTest {

    @Test
    public void theTabsShowThePeriodsAndTheStoredOnesPage() {
        Intent intent = HeldOrder.openerOf(IncreasinglyJuniorActivity.class);
        SettingsStore.getInstance().setActiveLimit(0);
        IncreasinglyJuniorActivity activity = Robolectric.buildActivity(IncreasinglyJuniorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ChartTabFragment chart = activity.klineFragment;
        assertTrue(chart.isAdded());

        assertEquals(6, chart.tabAdapter.getItemCount());
        for (int i = 0; i < 2; i++) {
            ChartTabFragment.TabAdapter.TabViewHolder tab = (ChartTabFragment.TabAdapter.TabViewHolder)
                    chart.tabAdapter.onCreateViewHolder(new FrameLayout(activity), 0);
            chart.tabAdapter.onBindViewHolder(tab, i);
            assertEquals(QuiteRepresent.getAppString(i == 0 ? R.string.purposesorry : R.string.televisionapple),
                    tab.titleView.getText().toString());
            assertEquals(i == 0, tab.titleView.isSelected());
        }
        assertTrue(chart.currentFragment instanceof TimeFragment);
        assertSame(chart.timeFragment, chart.getChildFragmentManager().findFragmentById(R.id.contentFragment));
        assertFalse(chart.timeFragment.isHidden());
    }
}
