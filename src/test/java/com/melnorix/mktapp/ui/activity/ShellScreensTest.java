package com.melnorix.mktapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import app.callback4.RemoteConfig;
import app.common.AccountPrefs;
import com.ytjsapp.android.R;
import expand.market.abuse.owner.QuiteRepresent;
import mktapp.server.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The metal-news screens against the API stand-in started here.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellScreensTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        RemoteConfig.instance().misUrl = server.baseUrl();
        RemoteConfig.instance().m_newsURL = server.baseUrl();
        // The screens are reached after the launcher, which clears the restart flag.
        QuiteRepresent.getApp().startFlag = false;
        AccountPrefs.Companion.initialize().clearLogin();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private ALTETOLoginActivity openLogin() {
        Intent intent = new Intent().putExtra("INIT_PAGE", 0).putExtra("FROM_PAGE", "MY_PAGE");
        ALTETOLoginActivity login = Robolectric.buildActivity(ALTETOLoginActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return login;
    }

    @Test
    public void loginWithAnEmptyPhoneShowsTheLengthMessage() {
        ALTETOLoginActivity login = openLogin();
        login.findViewById(R.id.xhsb_login_submit_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("电话长度不符", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(AccountPrefs.instance.isLoggedIn());
    }

    @Test
    public void loginByPasswordStoresTheAccountAndCloses() throws Exception {
        server.stop();
        server = ApiServer.start(0);
        RemoteConfig.instance().misUrl = server.baseUrl();
        // an account made through the API first
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl()
                + "public/v1/verification/code").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("{\"phoneNumber\":\"13800000002\",\"captchaScope\":0}".getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "public/v1/register").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"phoneNumber\":\"13800000002\",\"password\":\"abc123\",\"verificationCode\":\""
                + server.issuedCode("13800000002") + "\"}").getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());

        ALTETOLoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.xhsb_login_mobile_input)).setText("13800000002");
        ((EditText) login.findViewById(R.id.xhsb_login_password_input)).setText("abc999");
        ((CheckBox) login.findViewById(R.id.xhsb_login_agreement_checkbox)).setChecked(true);
        login.findViewById(R.id.xhsb_login_submit_btn).performClick();
        // a wrong password: the server's message shows in a dialog and the screen stays
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.dialog2.ConfirmDialog);
        assertEquals("账号或密码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertFalse(login.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btAgree).performClick();

        ((EditText) login.findViewById(R.id.xhsb_login_password_input)).setText("abc123");
        app.common.CommonUtil.lastClickTime = 0;
        login.findViewById(R.id.xhsb_login_submit_btn).performClick();
        waitFor(login::isFinishing);
        assertTrue(AccountPrefs.instance.isLoggedIn());
        assertEquals(4, shadowOf(login).getResultCode());
    }

    @Test
    public void everyScreenOfTheFaceOpens() {
        Class<?>[] screens = {ALTETOAccountSettingActivity.class, ALTETOBaikeDetailActivity.class,
                ALTETOCompanyActivity.class, ALTETODiscoverMetalActivity.class, ALTETOForgetPwdActivity.class,
                ALTETOGiveOpinionActivity.class, ALTETOMetalDataActivity.class, ALTETOMetalExtendActivity.class,
                ALTETOMetalTechActivity.class, ALTETOMetalTypeActivity.class, ALTETOMyCollectionActivity.class,
                ALTETOVersionActivity.class, ALTETOWebViewActivity.class, ALTETOWebActivity.class,
                ALTETOUserInfoActivity.class};
        for (Class<?> screen : screens) {
            Intent intent = new Intent().putExtra("title", "t").putExtra("key", "4").putExtra("id", server.baseUrl()
                    + "news/h5/1001").putExtra("mobile", "13800000003").putExtra("pass", "abc123")
                    .putExtra("updateCustomerUuid", "0");
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
            assertFalse(screen.getSimpleName(), activity.isFinishing());
        }
        Intent stream = new Intent().putExtra("title", "t").putExtra("key", R.layout.alteto_cnc_art_fragment);
        assertFalse(Robolectric.buildActivity(ALTETOMetalStreamActivity.class, stream).setup().get().isFinishing());
    }
}
