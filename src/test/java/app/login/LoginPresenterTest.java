package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;

/** A login refused: the account is signed out; a refused session (8) goes back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    // GTConfig outlives the test: leave its preferences empty, not holding what the sign-out stored under ""
    @After
    public void forgetTheSignOut() {
        GTConfig.instance().userPrefs.edit().clear().commit();
    }

    @Test
    public void aRefusedSessionSignsOutAndReopensTheLoginScreenOnItsOwnTask() {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginPresenter presenter = new LoginPresenter(host);
        GTConfig.instance().lastLoginType = 2;
        GTConfig.instance().setLoginState(2);

        presenter.handleLoginError(host, 8);

        assertEquals(0, GTConfig.instance().getLoginState());
        assertEquals(0, GTConfig.instance().lastLoginType);
        assertNull(presenter.callback);
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityManager.PRAY_CHRISTIAN, login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(host.isFinishing());
    }

    @Test
    public void anotherRefusalWithoutASavedPasswordSignsOutAndClosesTheScreen() {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginPresenter presenter = new LoginPresenter(host);
        GTConfig.instance().lastLoginType = 2;
        GTConfig.instance().password = "";

        presenter.handleLoginError(host, 1);

        assertEquals(0, GTConfig.instance().getLoginState());
        assertTrue(host.isFinishing());
    }
}
