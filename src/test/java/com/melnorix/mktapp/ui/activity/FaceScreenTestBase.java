package com.melnorix.mktapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.callback4.RemoteConfig;
import app.common.AccountPrefs;
import app.common.CommonUtil;
import com.base.common.GTConfig;
import expand.market.abuse.owner.QuiteRepresent;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import mktapp.server.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Set-up shared by the metal-news screen tests: the API stand-in started here, the face's URLs
 * pointed at it, the screens reached as after the launcher, no stored login.
 */
public abstract class FaceScreenTestBase {
    protected static final String PHONE = "13800000007";
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        RemoteConfig.instance().misUrl = server.baseUrl();
        RemoteConfig.instance().m_newsURL = server.baseUrl();
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        AccountPrefs.Companion.initialize().clearLogin();
        CommonUtil.lastClickTime = 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the first link of a text view (the hints and agreement texts are links). */
    protected static void clickLink(TextView view) {
        ClickableSpan[] links = ((Spanned) view.getText()).getSpans(0, view.getText().length(), ClickableSpan.class);
        links[0].onClick(view);
        ShadowLooper.idleMainLooper();
    }

    /** Lays out a list and taps its row at position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Posts a JSON body to the stand-in and returns its "code". */
    protected int post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(out);
        }
        String answer = out.toString("UTF-8");
        return Integer.parseInt(answer.replaceAll("^\\{\"code\":(-?[0-9]+).*$", "$1"));
    }

    /** An account on the stand-in, made through its code and register calls. */
    protected void registerAccount(String password) throws Exception {
        assertEquals(0, post("public/v1/verification/code", "{\"phoneNumber\":\"" + PHONE + "\",\"captchaScope\":0}"));
        assertEquals(0, post("public/v1/register", "{\"phoneNumber\":\"" + PHONE + "\",\"password\":\"" + password
                + "\",\"verificationCode\":\"" + server.issuedCode(PHONE) + "\"}"));
    }

    protected int serverLogin(String password) throws Exception {
        return post("public/v1/login", "{\"phoneNumber\":\"" + PHONE + "\",\"password\":\"" + password + "\"}");
    }
}
