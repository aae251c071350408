package com.melnorix.mktapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.common.AccountPrefs;
import com.ytjsapp.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account settings list: change password, and for a logged-in user the removal of the
 * account, confirmed and sent to the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ALTETOAccountSettingActivityTest extends FaceScreenTestBase {

    @Test
    public void aConfirmedRemovalDeletesTheAccountAndLogsOut() throws Exception {
        registerAccount("abc123");
        AccountPrefs.instance.saveLogin(PHONE, "abc123", true, "1");
        ALTETOAccountSettingActivity screen = open(ALTETOAccountSettingActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.account_list);
        assertEquals(2, list.getAdapter().getItemCount());

        row(list, 0).performClick();
        assertEquals(ALTETOForgetPwdActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        row(list, 1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.fsjs_more_deregister_confirm),
                ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.btAgree).performClick();
        waitFor(screen::isFinishing);
        assertFalse(server.hasAccount(PHONE));
        assertFalse(AccountPrefs.instance.isLoggedIn());

        // logged out, the list offers no removal
        ALTETOAccountSettingActivity again = open(ALTETOAccountSettingActivity.class, new Intent());
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.account_list)).getAdapter().getItemCount());
    }

    @Test
    public void aRefusedRemovalShowsTheServerMessageAndKeepsTheLogin() throws Exception {
        registerAccount("abc123");
        // the stored password is no longer the account's
        AccountPrefs.instance.saveLogin(PHONE, "old999", true, "1");
        ALTETOAccountSettingActivity screen = open(ALTETOAccountSettingActivity.class, new Intent());
        row(screen.findViewById(R.id.account_list), 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(server.hasAccount(PHONE));

        row(screen.findViewById(R.id.account_list), 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btAgree).performClick();
        waitFor(() -> "账号或密码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(server.hasAccount(PHONE));
        assertTrue(AccountPrefs.instance.isLoggedIn());
        assertFalse(screen.isFinishing());
    }
}
