package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.melnorix.mktapp.ui.activity.ALTETOForgetPwdActivity;
import com.melnorix.mktapp.ui.activity.FaceScreenTestBase;
import com.ytjsapp.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Forgot password: the code page (ForgetPasswordFragment) hands the checked code to the new
 * password page (PasswordResetFragment) of the same screen, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetFragmentTest extends FaceScreenTestBase {

    @Test
    public void theResetCodeLetsANewPasswordBeSet() throws Exception {
        registerAccount("abc123");
        ALTETOForgetPwdActivity screen = open(ALTETOForgetPwdActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.xhsb_forget_mobile_input)).setText(PHONE);
        clickLink(screen.findViewById(R.id.xhsb_forget_send_pin));
        waitFor(() -> server.issuedCode(PHONE) != null);
        ((EditText) screen.findViewById(R.id.xhsb_forget_pin_input)).setText(server.issuedCode(PHONE));
        screen.findViewById(R.id.modify_password_btn).performClick();
        waitFor(() -> screen.getShownFragment() instanceof PasswordResetFragment);
        waitFor(() -> screen.findViewById(R.id.xhsb_reset_first_password_input) != null);

        EditText first = screen.findViewById(R.id.xhsb_reset_first_password_input);
        EditText second = screen.findViewById(R.id.xhsb_reset_second_password_input);
        first.setText("new456");
        second.setText("new457");
        screen.findViewById(R.id.reset_password_btn).performClick();
        assertEquals("两个密码不一致", ShadowToast.getTextOfLatestToast());
        second.setText("new456");
        screen.findViewById(R.id.reset_password_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.xhsb_reset_pwd_success),
                ((TextView) done.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(1, serverLogin("abc123"));
        assertEquals(0, serverLogin("new456"));
        done.findViewById(R.id.btAgree).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongCodeStaysOnTheCodePage() throws Exception {
        registerAccount("abc123");
        ALTETOForgetPwdActivity screen = open(ALTETOForgetPwdActivity.class, new Intent());
        EditText mobile = screen.findViewById(R.id.xhsb_forget_mobile_input);
        mobile.setText("1380000");
        clickLink(screen.findViewById(R.id.xhsb_forget_send_pin));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.modify_password_btn).performClick();
        assertEquals("电话长度不符", ShadowToast.getTextOfLatestToast());

        mobile.setText(PHONE);
        app.common.CommonUtil.lastClickTime = 0;
        clickLink(screen.findViewById(R.id.xhsb_forget_send_pin));
        waitFor(() -> server.issuedCode(PHONE) != null);
        String code = server.issuedCode(PHONE);
        ((EditText) screen.findViewById(R.id.xhsb_forget_pin_input)).setText(code.equals("000000") ? "000001" : "000000");
        screen.findViewById(R.id.modify_password_btn).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.getShownFragment() instanceof PasswordResetFragment);
        assertNotNull(server.issuedCode(PHONE));
    }
}
