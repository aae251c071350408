package accomplish.increasingly.border.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import expand.market.abuse.owner.QuiteRepresent;

/** The reading countdown of the web and question pages: shown, it counts ten seconds down on its bar, then offers its
 *  button, which opens the sign-in page. */
@RunWith(RobolectricTestRunner.class)
public class DamageTapeTest {

    @Test
    public void theCountdownRunsTenSecondsThenItsButtonOpensTheSignInPage() {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DamageTape tape = new DamageTape(host);
        assertEquals(View.VISIBLE, tape.countDownSeek.getVisibility());

        tape.setVisibleView(true, "read", 52);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("teamirror", tape.countDownTitle.getText().toString());
        int progress = tape.countDownSeek.getProgress();
        assertTrue(progress > 0 && progress < 100);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals("credittradition", tape.countDownTitle.getText().toString());
        assertEquals(View.GONE, tape.countDownSeek.getVisibility());
        assertEquals(View.VISIBLE, tape.countDownButton.getVisibility());

        tape.countDownButton.performClick();
        assertEquals(ActivityManager.TRUTH_SERVE, shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
