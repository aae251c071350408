package app.adapter2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base3.RequestHelper;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import run.injury.ever.TimeAboutActivity;
import status.nor.participation.beach.FindSuit;

/** The position's stop-loss/take-profit records (TimeAboutActivity): each row shows its ranges, a missing value
 *  shows the placeholder, and only the first row carries the header. */
@RunWith(RobolectricTestRunner.class)
public class TradeListAdapterTest {

    @Test
    public void rowsShowTheirRangesAndOnlyTheFirstTheHeader() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openTimeAbout(opener, "1", "0", "Gold", "7");
        Intent next = shadowOf(opener).getNextStartedActivity();
        TimeAboutActivity activity = Robolectric.buildActivity(TimeAboutActivity.class, next).setup().get();

        FindSuit records = RequestHelper.gson.fromJson("{\"data\":{\"data\":["
                + "{\"lossFromValue\":\"1.10\",\"lossToValue\":\"1.20\",\"profitFromValue\":\"1.30\",\"profitToValue\":\"1.40\",\"setupTime\":1700000000000},"
                + "{\"lossFromValue\":\"2.10\",\"setupTime\":1700000000000}]}}", FindSuit.class);
        activity.showResults(records);
        TradeListAdapter adapter = activity.adapter;
        assertEquals(2, adapter.getItemCount());
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        String none = QuiteRepresent.getAppString(R.string.interestedbullet);
        FrameLayout parent = new FrameLayout(activity);
        TradeListAdapter.ItemHolder first = (TradeListAdapter.ItemHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        assertEquals("1.10", first.lossPrice2.getText().toString());
        assertEquals("1.20", first.lossPrice1.getText().toString());
        assertEquals("1.30", first.winPrice2.getText().toString());
        assertEquals("1.40", first.winPrice1.getText().toString());
        assertEquals(View.VISIBLE, first.titleLayout.getVisibility());

        TradeListAdapter.ItemHolder second = (TradeListAdapter.ItemHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);
        assertEquals("2.10", second.lossPrice2.getText().toString());
        assertEquals(none, second.lossPrice1.getText().toString());
        assertEquals(none, second.winPrice1.getText().toString());
        assertEquals(View.GONE, second.titleLayout.getVisibility());
        assertEquals(View.GONE, second.divide.getVisibility());
    }
}
