package login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.text.method.PasswordTransformationMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.base.common.GTConfig;
import expand.market.abuse.owner.QuiteRepresent;
import scheme.guy.reader.BasePerformActivity;

/**
 * The sign-up form of the account-opening screen: the code can be asked for once the phone has 11
 * digits, signing in waits for phone, code and password, the eye shows and hides the password, and
 * a password typed must be 6 to 16 characters.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Test
    public void theFormFollowsWhatIsTyped() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        BasePerformActivity screen = Robolectric.buildActivity(BasePerformActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        LoginFragment form = screen.mainFragment;

        form.loginNameInput.setText("1380013800");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.sendCodeText.isClickable());
        form.loginNameInput.setText("13800138000");
        form.loginCodeInput.setText("123456");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.sendCodeText.isClickable());
        assertFalse(form.signInButton.isEnabled());
        form.passwordInput.setText("abc");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.signInButton.isEnabled());
        assertFalse(form.validatePassword());

        assertTrue(form.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        form.passwordEyeToggle.performClick();
        assertFalse(form.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        form.passwordEyeToggle.performClick();
        assertTrue(form.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
