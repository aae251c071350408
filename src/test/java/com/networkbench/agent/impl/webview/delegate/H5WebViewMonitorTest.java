package com.networkbench.agent.impl.webview.delegate;

import android.app.Application;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alipay.mobile.nebula.webview.APSslErrorHandler;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebulacore.web.H5WebChromeClient;
import com.alipay.mobile.nebulacore.web.H5WebViewClient;
import com.networkbench.agent.impl.data.type.AgentStatus;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.EventQueue;
import com.networkbench.agent.impl.webview.JsPageUtil;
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
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The agent's clients around an H5 web view's own ones: a page that fails to load, or whose
 * certificate is refused, is kept as the page's error with the agent's code; a page that has
 * loaded far enough gets the resource-timing script, unless the app turned its scripts off; the app's clients still hear of all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5WebViewMonitorTest {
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

    private static APWebView view(final WebSettings settings, final List<String> scripts) {
        return (APWebView) Proxy.newProxyInstance(APWebView.class.getClassLoader(),
                new Class<?>[]{APWebView.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("evaluateJavascript")) {
                            scripts.add((String) args[0]);
                        }
                        return method.getName().equals("getSettings") ? settings
                                : method.getName().equals("toString") ? "h5" : null;
                    }
                });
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
        APWebView view = view(null, new ArrayList<String>());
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

    @Test
    public void loadedPageGetsTheTimingScript() {
        WebSettings settings = new WebView(RuntimeEnvironment.getApplication()).getSettings();
        settings.setJavaScriptEnabled(false);
        List<String> scripts = new ArrayList<String>();
        APWebView view = view(settings, scripts);
        H5WebChromeClient app = new H5WebChromeClient();
        WebChromeClientDelegate client = new WebChromeClientDelegate(app);

        client.onProgressChanged(view, WebChromeClientDelegate.progressThreshold - 1);
        assertTrue(scripts.isEmpty());
        assertEquals(WebChromeClientDelegate.progressThreshold - 1, app.getProgress());

        client.onProgressChanged(view, 100);
        assertFalse(settings.getJavaScriptEnabled());
        assertTrue(scripts.isEmpty());

        settings.setJavaScriptEnabled(true);
        client.onProgressChanged(view, 100);
        boolean timing = false;
        for (String script : scripts) {
            timing |= script.contains(JsPageUtil.jsWithResourceTiming);
        }
        assertTrue(timing);
        assertEquals(100, app.getProgress());
    }
}
