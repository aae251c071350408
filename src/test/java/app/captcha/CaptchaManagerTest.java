package app.captcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import com.base.common.GTConfig;

import app.widgets.LoadingDialog;
import expand.market.abuse.owner.QuiteRepresent;
import login.LoginFragment;
import scheme.guy.reader.BasePerformActivity;

/**
 * Asking for the sign-up code goes through the captcha first: with no captcha service here its
 * error is shown, the callback gets no result and no code request goes out; release destroys it.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptchaManagerTest {

    @Test
    public void theCodeButtonShowsTheCaptchaErrorAndSendsNothing() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        BasePerformActivity screen = Robolectric.buildActivity(BasePerformActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        LoginFragment form = screen.mainFragment;

        form.loginNameInput.setText("13800138000");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        form.sendCodeText.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        CaptchaManager captcha = form.codeSender;
        assertTrue(captcha.errorNotifier != null);
        assertEquals("-1captcha service not available", ShadowToast.getTextOfLatestToast());
        assertNull(LoadingDialog.getInstance());

        captcha.release();
        assertNull(captcha.captcha);
        assertNull(captcha.callback);
        assertTrue(captcha.errorNotifier == null);
    }
}
