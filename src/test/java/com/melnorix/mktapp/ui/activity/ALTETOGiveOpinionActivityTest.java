package com.melnorix.mktapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.ytjsapp.android.R;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The feedback page: a submission waits, then thanks the user and closes on confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class ALTETOGiveOpinionActivityTest extends FaceScreenTestBase {

    @Test
    public void submittingThanksAndClosesOnConfirm() {
        ALTETOGiveOpinionActivity screen = open(ALTETOGiveOpinionActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.cahj_give_opinion_input)).setText("行情更新再快一些");
        screen.findViewById(R.id.give_opinion_submit).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(loading.isShowing());
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.xhsb_setting_give_opinion_success),
                ((TextView) thanks.findViewById(R.id.tv_content)).getText().toString());
        thanks.findViewById(R.id.btnCancel).performClick();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.give_opinion_submit).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.btAgree).performClick();
        assertTrue(screen.isFinishing());
    }
}
