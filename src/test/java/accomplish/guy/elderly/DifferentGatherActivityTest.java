package accomplish.guy.elderly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.libs.base.AppActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.settings.SettingsStore;
import guard.ClickGuard;
import resources.AppSettings;

/**
 * The chart's side panel (opened by name from the chart screens): it lists the indicator choices,
 * keeps the one tapped, and slides away on back.
 */
@RunWith(RobolectricTestRunner.class)
public class DifferentGatherActivityTest {

    @Test
    public void thePanelListsTheChoicesKeepsTheTappedOneAndClosesOnBack() throws Exception {
        // GTConfig outlives a test: open the preferences afresh, as the cold start (initParam) does
        com.base.common.GTConfig.instance().initPreferences(expand.market.abuse.owner.QuiteRepresent.getApp());
        // opened from a chart screen, which stands on the app's activity stack (its colours come from there)
        AppActivities.getSingleton().pushActivity(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        DifferentGatherActivity panel = Robolectric.buildActivity(DifferentGatherActivity.class).setup().get();
        String[] options = AppSettings.getInstance().getPrimaryOptions();
        assertEquals(options.length, panel.primaryList.getAdapter().getItemCount());

        // the click guard (on the wall clock) keeps the last click of earlier tests
        if (ClickGuard.isGuarded(System.currentTimeMillis())) {
            Thread.sleep(ClickGuard.INTERVAL);
        }
        panel.primaryList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        panel.primaryList.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = panel.primaryList.findViewHolderForAdapterPosition(0);
        ((DifferentGatherActivity.OptionAdapter.OptionHolder) first).titleView.performClick();
        assertEquals(options[0], SettingsStore.getInstance().getPrimarySelection());

        // the slide runs on the panel's frames (computeScroll), which the host here does not draw
        panel.onBackPressed();
        for (int i = 0; i < 100 && !panel.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            panel.getSwipeBackLayout().computeScroll();
        }
        assertTrue(panel.isFinishing());
    }
}
