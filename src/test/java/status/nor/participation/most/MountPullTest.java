package status.nor.participation.most;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import move.procedure.mood.LossRepresent;
import scheme.scared.consumption.map.InsistDecadeActivity;

/**
 * The bank card screen's second form: it opens after the first form's pictures, asks for the
 * account's name, then sends nothing until card number, name, bank, card type and address are all
 * given; then it sends them with the pictures, and with no answer it offers the button again.
 */
@RunWith(RobolectricTestRunner.class)
public class MountPullTest {

    @Test
    public void sendsOnlyAFullFormAndRecoversFromAFailure() throws InterruptedException {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        InsistDecadeActivity activity = Robolectric.buildActivity(InsistDecadeActivity.class).setup().get();
        activity.listFragment.rootView.findViewById(R.id.backinfo_add).performClick();
        activity.infoFragmentOne.resultCallback.onValue(new ArrayList<LossRepresent>(), 2);
        MountPull form = activity.infoFragmentTwo;
        assertEquals(form, activity.mCurrentFragment);
        assertEquals(View.GONE, form.uploadBackLayout.getVisibility());
        assertEquals(2, form.mode);

        form.codeEdit.setText("6222020200112233445");
        form.loginNameEdit.setText("Li Lei");
        assertFalse(form.submitButton.isClickable());

        idle();
        form.backinfoText.performClick();
        form.firstPicker.selectionListener.onBankSelected("0102", "Bank A");
        idle();
        form.typeText.performClick();
        form.secondPicker.listener.onSelected("1", "Debit");
        assertFalse(form.submitButton.isClickable());
        idle();
        form.addressText.performClick();
        AlertDialog provinces = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(provinces).clickOnItem(0);
        AlertDialog cities = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(cities != provinces);
        shadowOf(cities).clickOnItem(0);
        assertEquals("0102", form.backinfoCode);
        assertEquals("1", form.typeCode);
        assertFalse(form.addressDetail.isEmpty());
        assertTrue(form.submitButton.isClickable());

        idle();
        ShadowLog.clear();
        // the button's click and the sending both pass the same rapid-click check back to back; the
        // sending alone is driven here, so that the two checks can't fall a millisecond apart
        form.submitForm();
        assertEquals(View.VISIBLE, form.progressBar.getVisibility());
        assertFalse(form.submitButton.isClickable());
        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ApiClient")) {
            sent |= item.msg.startsWith("submitLossReport") && item.msg.contains("arg0=Li Lei")
                    && item.msg.contains("arg1=0102") && item.msg.contains("arg2=6222020200112233445");
        }
        assertTrue(sent);
        for (int i = 0; i < 200 && !form.submitButton.isClickable(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(form.submitButton.isClickable());
        assertEquals(View.INVISIBLE, form.progressBar.getVisibility());
        assertEquals(activity.getString(R.string.screamcapability), form.submitButton.getText().toString());
        assertFalse(activity.finishOnBack);

        // what an accepted form shows: the result in place of the form, whose button closes the screen
        form.showResultView();
        assertEquals(View.GONE, form.userInfoLayout.getVisibility());
        assertFalse(form.codeEdit.isShown());
        form.resultView.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Clicks are let through only half a second (of real time) after the last one. */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600);
    }
}
