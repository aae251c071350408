package scheme.guy.column.oven;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** The news list of a category: a failed page load (no server here) shows the empty layout. */
@RunWith(RobolectricTestRunner.class)
public class HearDuringActivityTest {

    @Test
    public void aFailedLoadShowsTheEmptyLayout() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Intent intent = new Intent(QuiteRepresent.getApp(), HearDuringActivity.class).putExtra("", "news");
        HearDuringActivity activity = Robolectric.buildActivity(HearDuringActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.recyclerView.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.emptyLayout.getVisibility());
    }
}
