package accomplish.pregnancy.habitat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** The risk questionnaire closes when its questions can't be loaded (no server here). */
@RunWith(RobolectricTestRunner.class)
public class ArchitectTroubleActivityTest {

    @Test
    public void closesWhenTheQuestionsFailToLoad() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        ArchitectTroubleActivity activity = Robolectric.buildActivity(ArchitectTroubleActivity.class).setup().get();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
    }
}
