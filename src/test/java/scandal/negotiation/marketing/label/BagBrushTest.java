package scandal.negotiation.marketing.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

import app.search.BaseActivity;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The device check of the login screen (run.believe.sentence.PrayChristianActivity): signing in waits for a code; a
 *  sign-in the server does not answer (none here) ends its loading; the back button closes the check. */
@RunWith(RobolectricTestRunner.class)
public class BagBrushTest {

    @Test
    public void signingInWaitsForACodeAndAnUnansweredSignInEndsItsLoading() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        BagBrush check = new BagBrush(host);
        host.setContentView(check);
        check.setPhoneName("13800001111", "86");
        assertFalse(check.signInButton.isClickable());

        check.loginCode.setText("123456");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(check.signInButton.isClickable());

        check.signInButton.performClick();
        assertTrue(check.loading);
        assertEquals(View.VISIBLE, check.signInProgress.getVisibility());
        for (int i = 0; i < 100 && check.loading; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(check.loading);
        assertEquals("manufacturerthus", check.signInButton.getText().toString());

        // a code was sent: its countdown runs out while the check is closed, and opened again for the
        // same phone the check lets a new code be asked for
        check.countDownTimer = check.new CodeCountDownTimer(check.codeButton, 60 * 1000, 1000);
        check.countDownTimer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(check.codeButton.isClickable());

        check.titleBar.findViewById(R.id.title_left_btn).performClick();
        assertEquals(View.GONE, check.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        check.setPhoneName("13800001111", "86");
        check.setVisibility(View.VISIBLE);
        assertTrue(check.codeButton.isClickable());
    }

    /** The login screen's stand-in. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
