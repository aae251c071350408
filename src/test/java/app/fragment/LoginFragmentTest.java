package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import app.common.AccountPrefs;
import com.base.common.ConfigUtil;
import com.melnorix.mktapp.ui.activity.ALTETOLoginActivity;
import com.melnorix.mktapp.ui.activity.FaceScreenTestBase;
import com.ytjsapp.android.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Login through the account service (the app's config switch on, the user on the B side): the
 * service is asked first, and where it can't be reached the service's own login runs, never the
 * password login of the metal-news API.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest extends FaceScreenTestBase {

    @Test
    public void withTheSwitchOnTheAccountServiceLogsInAndItsFailureIsShown() throws Exception {
        registerAccount("abc123");
        JSONObject config = ConfigUtil.instance().mConfigObject;
        ConfigUtil.instance().mConfigObject = new JSONObject().put("", true);
        try {
            AccountPrefs.instance.putBoolean("userAlreadyInBside", true);
            ALTETOLoginActivity login = open(ALTETOLoginActivity.class,
                    new Intent().putExtra("INIT_PAGE", 0).putExtra("FROM_PAGE", "MY_PAGE"));
            ((EditText) login.findViewById(R.id.xhsb_login_mobile_input)).setText(PHONE);
            ((EditText) login.findViewById(R.id.xhsb_login_password_input)).setText("abc123");
            ((CheckBox) login.findViewById(R.id.xhsb_login_agreement_checkbox)).setChecked(true);
            login.findViewById(R.id.xhsb_login_submit_btn).performClick();
            waitFor(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.tv_content) != null;
            });
            // the service's transport failure carries a hidden (empty) message, shown as it is
            assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
            assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel));
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btAgree));
            assertFalse(AccountPrefs.instance.isLoggedIn());
            assertFalse(login.isFinishing());
        } finally {
            ConfigUtil.instance().mConfigObject = config;
        }
        assertTrue(server.hasAccount(PHONE));
    }

    @Test
    public void aStoredLoginFillsTheFormAndTheEyeShowsThePassword() {
        AccountPrefs.instance.saveLogin(PHONE, "abc123", true, "0");
        ALTETOLoginActivity login = open(ALTETOLoginActivity.class,
                new Intent().putExtra("INIT_PAGE", 0).putExtra("FROM_PAGE", "MY_PAGE"));
        EditText password = login.findViewById(R.id.xhsb_login_password_input);
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.xhsb_login_mobile_input)).getText().toString());
        assertEquals("abc123", password.getText().toString());
        login.findViewById(R.id.xhsb_login_password_show).performClick();
        assertNull(password.getTransformationMethod());
        login.findViewById(R.id.xhsb_login_password_show).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
