package com.melnorix.mktapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.ytjsapp.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user info screen as a registration through the account service opens it: with no customer
 * to update ("0") it shows the review result, whose back button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ALTETOUserInfoActivityTest extends FaceScreenTestBase {

    @Test
    public void withNoCustomerItShowsTheReviewResult() {
        ALTETOUserInfoActivity screen = open(ALTETOUserInfoActivity.class, new Intent().putExtra("mobile", PHONE)
                .putExtra("pass", "abc123").putExtra("updateCustomerUuid", "0"));
        assertEquals(screen.getString(R.string.xhsb_user_info_shenhe),
                ((TextView) screen.findViewById(R.id.zldg_default_title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.contentFragment).getVisibility());
        screen.findViewById(R.id.back_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingTheFormBeforeSendingItAsksFirst() {
        ALTETOUserInfoActivity screen = open(ALTETOUserInfoActivity.class, new Intent().putExtra("mobile", PHONE)
                .putExtra("pass", "abc123").putExtra("updateCustomerUuid", "c1"));
        assertEquals(screen.getString(R.string.xhsb_user_info_title),
                ((TextView) screen.findViewById(R.id.zldg_default_title)).getText().toString());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.tv_dialog_btn1).performClick();
        assertFalse(ask.isShowing());

        screen.findViewById(R.id.user_info_submit).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.user_info_hint).getVisibility());
        ((EditText) screen.findViewById(R.id.user_info_name_input)).setText("张三");
        ((EditText) screen.findViewById(R.id.user_info_id_input)).setText("110101199001011234");
        screen.findViewById(R.id.user_info_submit).performClick();
        // sent for review: back no longer asks
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertSame(ask, ShadowDialog.getLatestDialog());
    }
}
