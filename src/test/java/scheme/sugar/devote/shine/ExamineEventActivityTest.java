package scheme.sugar.devote.shine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** The account grade screen: once the session is up, a failed grade request (no server here) shows the error layout. */
@RunWith(RobolectricTestRunner.class)
public class ExamineEventActivityTest {

    @Test
    public void aFailedGradeRequestShowsTheError() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        ExamineEventActivity activity = Robolectric.buildActivity(ExamineEventActivity.class).setup().get();
        activity.onLoaded();
        for (int i = 0; i < 100 && activity.loading_progress.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(View.GONE, activity.loading_progress.getVisibility());
        assertEquals(View.VISIBLE, activity.error_layout.getVisibility());
    }
}
