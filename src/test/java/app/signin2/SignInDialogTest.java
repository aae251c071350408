package app.signin2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import bean.up.grass.imply.CampaignDistribute;

/** The trade sign-in sheet: its button works only once both the password and the code are typed. */
@RunWith(RobolectricTestRunner.class)
public class SignInDialogTest {

    @Test
    public void theButtonWaitsForThePasswordAndTheCode() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SignInDialog dialog = new SignInDialog(host, "", new CampaignDistribute(), "", null);
        dialog.show();
        assertFalse(dialog.signInButton.isClickable());

        dialog.passInput.setText("secret1");
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.signInButton.isClickable());

        dialog.codeInput.setText("123456");
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.signInButton.isClickable());

        dialog.passInput.setText("");
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.signInButton.isClickable());
    }
}
