package scandal.note.process.what;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.json.JsonUtils;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;

/** The login-devices page: a failed load (no server here) shows the network error; loaded devices fill the list. */
@RunWith(RobolectricTestRunner.class)
public class MovieDailyActivityTest {

    @Test
    public void aFailedLoadShowsTheErrorAndLoadedDevicesFillTheList() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        MovieDailyActivity activity = Robolectric.buildActivity(MovieDailyActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.animLayout.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, activity.netErrorLayout.getVisibility());
        assertEquals(View.GONE, activity.emptyTitle.getVisibility());
        assertEquals(0, activity.adapter.getItemCount());

        FrustrationScholarship devices = new FrustrationScholarship();
        JsonUtils.addScholarshipStrings(devices, new JSONArray("[{\"deviceName\":\"phone\"}]"));
        activity.showResult(devices);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.emptyLayout.getVisibility());
    }
}
