package com.melnorix.mktapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import androidx.fragment.app.Fragment;
import app.common.AccountPrefs;
import com.ytjsapp.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Leaving the login screen with back: to its opener with no login, or, opened as the face's
 * start page, out of the app with the stored login cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class ALTETOLoginActivityTest extends FaceScreenTestBase {

    @Test
    public void backReturnsNoLoginOrLeavesTheAppFromTheStartPage() {
        ALTETOLoginActivity fromMore = open(ALTETOLoginActivity.class,
                new Intent().putExtra("INIT_PAGE", 0).putExtra("FROM_PAGE", "MY_PAGE"));
        fromMore.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(fromMore.isFinishing());
        assertEquals(0, shadowOf(fromMore).getResultCode());

        AccountPrefs.instance.saveLogin(PHONE, "abc123", true, "1");
        ALTETOLoginActivity start = open(ALTETOLoginActivity.class,
                new Intent().putExtra("INIT_PAGE", 0).putExtra("FROM_PAGE", "MAIN_HOME"));
        assertTrue(start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(start.isFinishing());
        assertFalse(AccountPrefs.instance.isLoggedIn());
        assertEquals("", AccountPrefs.instance.getMobile());
    }

    @Test
    public void theLinksSwitchBetweenLoginAndRegisterAndOpenTheAgreement() {
        ALTETOLoginActivity screen = open(ALTETOLoginActivity.class,
                new Intent().putExtra("INIT_PAGE", 0).putExtra("FROM_PAGE", "MY_PAGE"));
        clickLink(screen.findViewById(R.id.login_to_register));
        Fragment register = screen.getSupportFragmentManager().findFragmentByTag("RegisterFragment");
        Fragment login = screen.getSupportFragmentManager().findFragmentByTag("LoginFragment");
        assertTrue(register.isVisible());
        assertTrue(login.isHidden());

        clickLink(screen.findViewById(R.id.register_to_login));
        assertTrue(login.isVisible());
        assertTrue(register.isHidden());

        clickLink(screen.findViewById(R.id.login_agreement_checkbox_content));
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(ALTETOWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("3", page.getStringExtra("key"));
    }
}
