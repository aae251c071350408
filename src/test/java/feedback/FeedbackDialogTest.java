package feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import click.ClickGuard;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import status.author.military.RainLadyActivity;

/**
 * The leaving-feedback sheet: the first choice hands on its own text; the free-text choice hands on
 * what was typed.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {

    @Test
    public void submitHandsOnTheChoiceOrTheTypedText() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> sent = new ArrayList<>();
        FeedbackDialog dialog = new FeedbackDialog(host, sent::add);
        dialog.show();
        ShadowLooper.idleMainLooper();

        ClickGuard.lastClickTime = 0L;
        dialog.submitButton.performClick();

        ClickGuard.lastClickTime = 0L;
        dialog.inputEdit.performClick();
        dialog.inputEdit.setText("too slow");
        ClickGuard.lastClickTime = 0L;
        dialog.submitButton.performClick();

        assertEquals(QuiteRepresent.getAppString(R.string.giveslice), sent.get(0));
        assertEquals("too slow", sent.get(1));
        assertEquals(2, sent.size());
    }

    /** Leaving the crypto deposit page: the confirm dialog's leave button asks why in this sheet; the
     *  answer goes out as the page's wallet order, which fails here and is told in a toast. */
    @Test
    public void leavingTheDepositPageSendsTheAnswer() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.openRainLadyForResult(opener, "1");
        Intent next = shadowOf(opener).getNextStartedActivityForResult().intent;
        RainLadyActivity page = Robolectric.buildActivity(RainLadyActivity.class, next).setup().get();

        settle(page); // the page's own loads fail first
        ShadowToast.reset();
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog confirm = ShadowDialog.getLatestDialog();
        ClickGuard.lastClickTime = 0L;
        confirm.findViewById(R.id.action_btn_neg).performClick();
        ShadowLooper.idleMainLooper();
        FeedbackDialog sheet = page.exitDialog;
        assertTrue(sheet.isShowing());

        ClickGuard.lastClickTime = 0L;
        sheet.submitButton.performClick();
        settle(page);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(QuiteRepresent.getAppString(R.string.confidenceassociate)));
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS); // the toast's own end
    }

    static void settle(Activity page) throws InterruptedException {
        okhttp3.Dispatcher calls = app.callback4.HttpService.getInstance(page).client.dispatcher();
        for (int i = 0; i < 100 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }
}
