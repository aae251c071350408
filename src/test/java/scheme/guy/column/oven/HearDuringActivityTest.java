package scheme.guy.column.oven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import run.would.increasingly.finding.BenchTurn;

/** The news list of a category: a failed page load (no server here) shows the empty layout. */
@RunWith(RobolectricTestRunner.class)
public class HearDuringActivityTest {

    @Test
    public void aFailedLoadShowsTheEmptyLayout() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Intent intent = new Intent(QuiteRepresent.getApp(), HearDuringActivity.class).putExtra("", "news");
        // created, not resumed: the page request stores the device id under the same hidden key (in the
        // same preferences) as the keep-screen-on switch every screen reads on resume
        HearDuringActivity activity = Robolectric.buildActivity(HearDuringActivity.class, intent).create().get();
        for (int i = 0; i < 100 && activity.recyclerView.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
    }

    /**
     * A page of news (as a successful load hands it to the list) shows one row per item, with no date
     * where the item has none; a tap on a row opens the item's page under its title.
     */
    @Test
    public void aPageOfNewsShowsItsRowsAndATapOpensOne() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Intent intent = new Intent(QuiteRepresent.getApp(), HearDuringActivity.class).putExtra("", "news");
        // created, not resumed: the page request stores the device id under the same hidden key (in the
        // same preferences) as the keep-screen-on switch every screen reads on resume
        HearDuringActivity activity = Robolectric.buildActivity(HearDuringActivity.class, intent).create().get();
        for (int i = 0; i < 100 && activity.recyclerView.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        BenchTurn.Result item = new BenchTurn.Result();
        item.id = 9;
        item.title = "Gold rises";
        item.content = "Gold rose on Monday";
        item.updateDate = "";
        item.isRead = false;
        activity.recyclerView.setVisibility(View.VISIBLE);
        activity.adapter.setNewData(new ArrayList<>(Collections.singletonList(item)));
        RecyclerView list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.getChildAt(0);
        assertEquals("Gold rises", ((TextView) row.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals("Gold rose on Monday", ((TextView) row.findViewById(R.id.tv_news_content)).getText().toString());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_news_time).getVisibility());

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityManager.COGNITIVE_SLIDE, next.getComponent().getClassName());
        assertTrue(item.isRead);
    }
}
