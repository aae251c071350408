package move.constitutional.politics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import scandal.note.process.mostly.HeavilyPartner;
import status.movie.rapidly.composition.MeetRush;

/**
 * Forgot password: the phone and code page comes first and sends them; once the code is accepted
 * the new-password page takes its place, which refuses two different passwords and sends equal ones.
 */
@RunWith(RobolectricTestRunner.class)
public class GlassUnitedActivityTest {

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void theCodePageSendsAndAnAcceptedCodeOpensTheNewPasswordPage() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openGlassUnited(caller, false);
        GlassUnitedActivity activity = Robolectric.buildActivity(GlassUnitedActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        MeetRush forget = activity.forgetFragment;
        HeavilyPartner reset = activity.resetFragment;
        // the code page lies over the new-password page
        android.view.ViewGroup pages = (android.view.ViewGroup) forget.getView().getParent();
        assertTrue(forget.getView().isShown());
        assertTrue(pages.indexOfChild(forget.getView()) > pages.indexOfChild(reset.getView()));

        // the code is sent; nothing answers, and the failure is shown
        forget.usernameEdit.setText("13800000000");
        forget.codeEdit.setText("1234");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowToast.reset();
        forget.signInButton.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(forget.getView().isShown());

        // an accepted code (the request's answer) hands on to the new-password page
        forget.onCodeReceived("token");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(forget.getView().isShown());
        assertTrue(reset.getView().isShown());

        reset.loginPass.setText("abc12345");
        reset.loginPass2.setText("abc12399");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        reset.signInButton.performClick();
        assertFalse(reset.submitting);

        reset.loginPass2.setText("abc12345");
        reset.signInButton.performClick();
        assertTrue(reset.submitting);
        assertEquals(View.VISIBLE, reset.signInProgress.getVisibility());
        waitFor(() -> !reset.submitting);
        assertEquals(QuiteRepresent.getAppString(R.string.manufacturerthus), reset.signInButton.getText().toString());
        assertEquals(null, reset.tipDialog);
    }
}
