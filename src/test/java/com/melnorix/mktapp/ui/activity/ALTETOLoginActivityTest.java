package com.melnorix.mktapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import app.common.AccountPrefs;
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
}
