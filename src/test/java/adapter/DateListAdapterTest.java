package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import bean.up.grass.imply.CampaignDistribute;
import click.ClickGuard;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import status.already.touch.noise.TvVirusActivity;

/** The sign-in calendar's days: each day's cell shows its date (a redeemed day hides it), and a tap
 *  on a signed day shows its title tip next to the cell. */
@RunWith(RobolectricTestRunner.class)
public class DateListAdapterTest {

    static CampaignDistribute day(int state) {
        // one value under the hidden key: the day's state, its date text and its title at once
        CampaignDistribute day = new CampaignDistribute();
        day.putInt("", state);
        return day;
    }

    @Test
    public void daysShowTheirDateAndASignedDayShowsItsTip() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        FrustrationScholarship days = new FrustrationScholarship();
        days.addItem(day(1));
        days.addItem(day(2));
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openTvVirus(opener, 0, days);
        Intent next = shadowOf(opener).getNextStartedActivity();
        TvVirusActivity activity = Robolectric.buildActivity(TvVirusActivity.class, next).setup().visible().get();
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 1920);

        assertEquals(2, activity.recyclerView.getChildCount());
        DateListAdapter.DateViewHolder signed = (DateListAdapter.DateViewHolder)
                activity.recyclerView.findViewHolderForAdapterPosition(0);
        DateListAdapter.DateViewHolder redeemed = (DateListAdapter.DateViewHolder)
                activity.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("1", signed.dateText.getText().toString());
        assertEquals(View.VISIBLE, signed.dateText.getVisibility());
        assertEquals(View.GONE, redeemed.dateText.getVisibility());

        assertTrue(signed.itemLayout.getHeight() > 0); // the tapped cell holds the date
        ClickGuard.lastClickTime = 0L;
        assertTrue(signed.itemLayout.performClick());
        ShadowLooper.idleMainLooper();
        assertTrue(activity.popup.popupWindow.isShowing());
        assertEquals("1", activity.popup.titleView.getText().toString());
        activity.popup.dismissPopup();
    }
}
