package app.account.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.callback4.RemoteConfig;
import app.remote.api.NewsCallback;
import app.remote.api.ResponseCallback;
import com.melnorix.mktapp.model.response.ALTETONewsResponse;
import com.melnorix.mktapp.model.response.ALTETOResponse;
import com.melnorix.mktapp.ui.activity.ALTETOGiveOpinionActivity;
import expand.market.abuse.owner.QuiteRepresent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import mktapp.server.ApiServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The account and news calls of the metal-news face against the API stand-in started here.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {
    private static final String PHONE = "13800000001";
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        RemoteConfig.instance().misUrl = server.baseUrl();
        RemoteConfig.instance().m_newsURL = server.baseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for one answer of a call, letting the main looper deliver it. */
    static final class Answer implements ResponseCallback, NewsCallback {
        final CountDownLatch done = new CountDownLatch(1);
        ALTETOResponse response;
        ALTETONewsResponse news;
        int failCode;
        String failMessage;

        @Override
        public void onSuccessRes(ALTETOResponse response) {
            this.response = response;
            done.countDown();
        }

        @Override
        public void onSuccessNews(ALTETONewsResponse response) {
            this.news = response;
            done.countDown();
        }

        @Override
        public void onFailRes(int code, String message) {
            failCode = code;
            failMessage = message;
            done.countDown();
        }

        Answer await() throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            while (done.getCount() > 0 && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                done.await(20, TimeUnit.MILLISECONDS);
            }
            assertEquals("no answer", 0, done.getCount());
            return this;
        }
    }

    private int register(String password) throws InterruptedException {
        Answer sent = new Answer();
        AccountApi.INSTANCE.sendVerificationCode(null, PHONE, 0, sent);
        assertEquals(0, sent.await().response.getCode());
        Answer signed = new Answer();
        AccountApi.INSTANCE.signUp(null, PHONE, password, server.issuedCode(PHONE), signed);
        return signed.await().response.getCode();
    }

    private ALTETOResponse login(String password) throws InterruptedException {
        Answer answer = new Answer();
        AccountApi.INSTANCE.register(null, PHONE, password, answer);
        return answer.await().response;
    }

    @Test
    public void registersWithTheIssuedCodeThenLogsInByPassword() throws Exception {
        Answer wrongCode = new Answer();
        AccountApi.INSTANCE.signUp(null, PHONE, "abc123", "000000", wrongCode);
        assertEquals(4, wrongCode.await().response.getCode());

        assertEquals(0, register("abc123"));
        assertTrue(server.hasAccount(PHONE));
        assertEquals(0, login("abc123").getCode());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServerMessage() throws Exception {
        register("abc123");
        ALTETOResponse answer = login("abc124");
        assertEquals(1, answer.getCode());
        assertEquals("账号或密码错误", answer.getMessage());
    }

    @Test
    public void resetCodeLetsThePasswordBeChanged() throws Exception {
        register("abc123");
        Answer sent = new Answer();
        AccountApi.INSTANCE.sendVerificationCode(null, PHONE, 1, sent);
        assertEquals(0, sent.await().response.getCode());

        Answer checked = new Answer();
        AccountApi.INSTANCE.loginByVerificationCode(null, PHONE, server.issuedCode(PHONE), checked);
        String token = checked.await().response.getData();
        assertNotNull(token);

        Answer reset = new Answer();
        AccountApi.INSTANCE.resetPassword(null, PHONE, "new456", token, reset);
        assertEquals(0, reset.await().response.getCode());
        assertEquals(1, login("abc123").getCode());
        assertEquals(0, login("new456").getCode());
    }

    @Test
    public void deleteRemovesTheAccount() throws Exception {
        register("abc123");
        Answer deleted = new Answer();
        AccountApi.INSTANCE.loginByPassword(null, PHONE, "abc123", deleted);
        assertEquals(0, deleted.await().response.getCode());
        assertEquals(1, login("abc123").getCode());
    }

    @Test
    public void moreNewsComesFromTheDataFile() throws Exception {
        Answer answer = new Answer();
        AccountApi.INSTANCE.fetchNews(null, "1004", answer);
        ALTETONewsResponse news = answer.await().news;
        assertEquals(0, news.getCode());
        assertEquals(6, news.getCh_msg().size());
        assertEquals(1001, news.getCh_msg().get(0).getId());
    }

    @Test
    public void serverNotAnsweringIsReportedAsNetworkError() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        server.stop();
        ALTETOGiveOpinionActivity activity = Robolectric.buildActivity(ALTETOGiveOpinionActivity.class).setup().get();
        Answer answer = new Answer();
        AccountApi.INSTANCE.register(activity, PHONE, "abc123", answer);
        answer.await();
        assertEquals(-3, answer.failCode);
        assertEquals(activity.getString(com.ytjsapp.android.R.string.xhsb_network_error1), answer.failMessage);
        server = ApiServer.start(0);
    }
}
