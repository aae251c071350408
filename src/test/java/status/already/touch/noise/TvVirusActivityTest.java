package status.already.touch.noise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bean.up.grass.imply.CampaignDistribute;
import click.ClickGuard;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import famous.coverage.secretary.instance.FrustrationScholarship;

/** The sign-in calendar: handed an empty finish list it stops loading and shows its empty view. */
@RunWith(RobolectricTestRunner.class)
public class TvVirusActivityTest {

    @Test
    public void anEmptyFinishListShowsTheEmptyView() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openTvVirus(opener, 0, new FrustrationScholarship());
        Intent next = shadowOf(opener).getNextStartedActivity();

        TvVirusActivity activity = Robolectric.buildActivity(TvVirusActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    /**
     * Handed its days, the calendar shows one cell per day (a day already signed shows its mark, not
     * its number) and a tap on a day shows that day's note over it.
     */
    @Test
    public void theDaysShowAndATapShowsTheDaysNote() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        FrustrationScholarship days = new FrustrationScholarship();
        for (int i = 0; i < 2; i++) {
            CampaignDistribute day = new CampaignDistribute();
            day.putString("", "2"); // every field under the same hidden key: state 2, a signed day
            days.addItem(day);
        }
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openTvVirus(opener, 0, days);
        TvVirusActivity activity = Robolectric.buildActivity(TvVirusActivity.class,
                shadowOf(opener).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(2, activity.adapter.getItemCount());

        RecyclerView grid = activity.recyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.tv_date_value).getVisibility());

        ClickGuard.lastClickTime = 0L;
        grid.getChildAt(1).findViewById(R.id.item_layout).performClick();
        assertTrue(activity.popup.popupWindow.isShowing());
        assertEquals("2", activity.popup.title);
        activity.popup.popupWindow.dismiss();

        // scrolled down a longer month, a tapped day's note shows over that day
        for (int i = 0; i < 58; i++) {
            activity.scholarship.addItem(activity.scholarship.getItem(0));
        }
        activity.refreshList();
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 300);
        grid.scrollToPosition(59);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 300);
        View last = grid.getLayoutManager().findViewByPosition(59);
        ClickGuard.lastClickTime = 0L;
        last.findViewById(R.id.item_layout).performClick();
        assertTrue(activity.popup.popupWindow.isShowing());
        assertEquals(last, activity.popup.anchorView);
        activity.popup.popupWindow.dismiss();
    }
}
