package app.base3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** A request answered "session expired": the sheet shows once at a time, and its button signs out and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {

    // GTConfig outlives the test: leave its preferences empty, not holding what the sign-out stored under ""
    @After
    public void forgetTheSignOut() {
        GTConfig.instance().userPrefs.edit().clear().commit();
    }

    @Test
    public void theExpiredSessionSheetShowsOnceAndItsButtonSignsOutToTheLoginScreen() {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GTConfig.instance().token = "t";
        GTConfig.instance().loggedIn = true;
        RequestHelper.dialogShowing = false;
        RequestHelper helper = new RequestHelper() { };

        helper.showSessionDialog(host);
        assertTrue(helper.sessionDialog.isShowing());
        // a second request failing the same way shows no second sheet
        RequestHelper other = new RequestHelper() { };
        other.showSessionDialog(host);
        assertFalse(other.sessionDialog.isShowing());

        click.ClickGuard.lastClickTime = 0L;
        helper.sessionDialog.findViewById(R.id.tv_dialog_btn1).performClick();

        assertFalse(RequestHelper.dialogShowing);
        assertEquals("", GTConfig.instance().token);
        assertFalse(GTConfig.instance().loggedIn);
        assertEquals(ActivityManager.GLASS_UNITED, shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
