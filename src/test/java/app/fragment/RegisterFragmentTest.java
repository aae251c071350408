package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import app.common.AccountPrefs;
import app.common.CommonUtil;
import java.util.concurrent.TimeUnit;
import com.melnorix.mktapp.ui.activity.ALTETOLoginActivity;
import com.melnorix.mktapp.ui.activity.FaceScreenTestBase;
import com.ytjsapp.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The register page of the login screen (opened on page 1, as the "more" tab's register entry
 * opens it) against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest extends FaceScreenTestBase {

    private ALTETOLoginActivity openRegister() {
        Intent intent = new Intent().putExtra("INIT_PAGE", 1).putExtra("FROM_PAGE", "MY_PAGE");
        return open(ALTETOLoginActivity.class, intent);
    }

    @Test
    public void theSentCodeRegistersTheAccountAndLogsIn() throws Exception {
        ALTETOLoginActivity screen = openRegister();
        ((EditText) screen.findViewById(R.id.xhsb_register_mobile_input)).setText(PHONE);
        clickLink(screen.findViewById(R.id.xhsb_register_send_pin));
        waitFor(() -> "验证码发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.issuedCode(PHONE);
        assertNotNull(code);

        ((EditText) screen.findViewById(R.id.xhsb_register_password_input)).setText("abc123");
        ((CheckBox) screen.findViewById(R.id.xhsb_register_agreement_checkbox)).setChecked(true);
        EditText pin = screen.findViewById(R.id.xhsb_register_pin_input);
        pin.setText(code.equals("000000") ? "000001" : "000000");
        screen.findViewById(R.id.xhsb_register_submit_btn).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.hasAccount(PHONE));

        pin.setText(code);
        screen.findViewById(R.id.xhsb_register_submit_btn).performClick();
        waitFor(screen::isFinishing);
        assertTrue(server.hasAccount(PHONE));
        assertTrue(AccountPrefs.instance.isLoggedIn());
        assertEquals(PHONE, AccountPrefs.instance.getLoginAccount().getPhone());
        // opened from the "more" tab: its result code
        assertEquals(4, shadowOf(screen).getResultCode());
        assertEquals(screen.getString(R.string.xhsb_send_sms_title),
                ((TextView) screen.findViewById(R.id.xhsb_register_send_pin)).getText().toString());
    }

    @Test
    public void inputsAreCheckedBeforeAnythingIsSent() {
        ALTETOLoginActivity screen = openRegister();
        EditText mobile = screen.findViewById(R.id.xhsb_register_mobile_input);
        EditText password = screen.findViewById(R.id.xhsb_register_password_input);
        EditText pin = screen.findViewById(R.id.xhsb_register_pin_input);
        mobile.setText("23800000007");
        clickLink(screen.findViewById(R.id.xhsb_register_send_pin));
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        mobile.setText(PHONE);
        password.setText("abcdef");
        screen.findViewById(R.id.xhsb_register_submit_btn).performClick();
        assertEquals("密码不符合要求", ShadowToast.getTextOfLatestToast());
        password.setText("abc12");
        screen.findViewById(R.id.xhsb_register_submit_btn).performClick();
        assertEquals("密码长度不符", ShadowToast.getTextOfLatestToast());
        password.setText("abc123");
        screen.findViewById(R.id.xhsb_register_submit_btn).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        pin.setText("123456");
        screen.findViewById(R.id.xhsb_register_submit_btn).performClick();
        assertEquals("请同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(server.issuedCode(PHONE) == null && !server.hasAccount(PHONE));
    }

    @Test
    public void theSendLinkComesBackWhenTheCountdownEnds() throws Exception {
        ALTETOLoginActivity screen = openRegister();
        ((EditText) screen.findViewById(R.id.xhsb_register_mobile_input)).setText(PHONE);
        TextView send = screen.findViewById(R.id.xhsb_register_send_pin);
        clickLink(send);
        waitFor(() -> send.getText().toString().equals("60s"));
        String first = server.issuedCode(PHONE);
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(send.getText().toString(), send.getText().toString().matches("3[01]s"));
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals(screen.getString(R.string.xhsb_send_pin_hint), send.getText().toString());

        CommonUtil.lastClickTime = 0;
        clickLink(send);
        waitFor(() -> send.getText().toString().equals("60s") && !first.equals(server.issuedCode(PHONE)));
    }
}
