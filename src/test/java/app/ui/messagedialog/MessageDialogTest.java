package app.ui.messagedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import dialogs.loading.LoadingDialog;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/**
 * The app's message box: a notice shows its text under an acknowledge button; the signed-out
 * notice, confirmed, drops the session and opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    @Test
    public void aNoticeShowsItsTextAndTheSignedOutNoticeLeadsToLogin() throws Exception {
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        MessageDialog.showMessage(host, "Order filled");
        MessageDialog notice = (MessageDialog) LoadingDialog.current;
        assertTrue(notice.isShowing());
        TextView content = notice.findViewById(R.id.dialog_content_text);
        assertEquals("Order filled", content.getText().toString());
        assertEquals(QuiteRepresent.getAppString(R.string.suddengame), notice.positiveButton.getText().toString());
        notice.positiveButton.performClick();
        assertFalse(notice.isShowing());

        GTConfig.instance().loggedIn = true;
        MessageDialog signedOut = MessageDialog.showConfirm(host, "Signed in elsewhere");
        signedOut.positiveButton.performClick();
        assertFalse(signedOut.isShowing());
        assertFalse(GTConfig.instance().loggedIn);
        Intent login = null;
        for (int i = 0; i < 100 && login == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            login = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull(login);
        assertEquals(ActivityManager.PRAY_CHRISTIAN, login.getComponent().getClassName());
    }
}
