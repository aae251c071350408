package com.networkbench.agent.impl.webview.delegate;

import android.app.Application;
import android.net.http.SslCertificate;
import android.net.http.SslError;

import com.alipay.mobile.nebula.webview.APSslErrorHandler;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebulacore.web.H5WebViewClient;
import com.networkbench.agent.impl.data.type.AgentStatus;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.EventQueue;
import com.networkbench.agent.impl.webview.WebErrorInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The agent's client around an H5 web view's own client: a page that fails to load, or whose
 * certificate is refused, is kept as the page's error with the agent's code, and the app's client
 * still hears of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewClientDelegateTest {
    private static final String PAGE = "http://localhost/news/1";

    @Before
    public void setUp() {
        AgentConfig.getInstance().setContext(RuntimeEnvironment.getApplication());
        AgentStatus.current = AgentStatus.State.RUNNING;
        EventQueue.webErrors.clear();
        EventQueue.statusCodes.clear();
    }

    @After
    public void tearDown() {
        AgentStatus.current = AgentStatus.State.STOPPED;
        EventQueue.webErrors.clear();
        EventQueue.statusCodes.clear();
    }

    @Test
    public void failedPageIsKeptWithItsCodeAndPassedOn() {
        final int[] heard = {0};
        H5WebViewClient app = new H5WebViewClient() {
            @Override
            public void onReceivedError(APWebView view, int errorCode, String description, String failingUrl) {
                heard[0] = errorCode;
            }
        };
        APWebView view = (APWebView) Proxy.newProxyInstance(APWebView.class.getClassLoader(),
                new Class<?>[]{APWebView.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return method.getName().equals("toString") ? "h5" : null;
                    }
                });
        WebViewClientDelegate client = new WebViewClientDelegate(app);

        client.onPageStarted(view, PAGE, null);
        client.onReceivedError(view, -2, "host not found", PAGE);
        assertEquals(-2, heard[0]);
        WebErrorInfo error = EventQueue.webErrors.poll();
        assertEquals(PAGE, error.url);
        assertEquals(902, error.getErrorCode());
        assertTrue(error.mainFrame);
        assertEquals(902, (int) EventQueue.statusCodes.get(PAGE));

        final boolean[] cancelled = {false};
        APSslErrorHandler handler = new APSslErrorHandler() {
            @Override
            public void proceed() {
            }

            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        client.onReceivedSslError(view, handler, new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("localhost", "test", "20260101000000Z", "20300101000000Z"), PAGE));
        assertEquals(950 + SslError.SSL_UNTRUSTED, EventQueue.webErrors.poll().getErrorCode());
        assertTrue(cancelled[0]);

        AgentStatus.current = AgentStatus.State.STOPPED;
        client.onReceivedError(view, -2, "host not found", PAGE);
        assertFalse(EventQueue.webErrors.iterator().hasNext());
    }
}
