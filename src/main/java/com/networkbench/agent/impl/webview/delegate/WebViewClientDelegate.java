/*
 * Wraps an H5WebViewClient, forwards every callback to it, and adds error reporting in two of
 * them. onPageStarted records the URL in currentUrl, which onReceivedSslError later passes to
 * ErrorCodeMapper because that callback receives no URL argument. onReceivedError and
 * onReceivedSslError report only when AgentConfig enables the agent and web error collection and
 * Harvest enables HTTP network and WebView collection. They then call the wrapped client whether
 * or not reporting ran. All other overrides return the wrapped client's results unchanged.
 */
package com.networkbench.agent.impl.webview.delegate;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebResourceResponse;

import com.alipay.mobile.nebula.appcenter.api.H5ContentProvider;
import com.alipay.mobile.nebula.webview.APHttpAuthHandler;
import com.alipay.mobile.nebula.webview.APSslErrorHandler;
import com.alipay.mobile.nebula.webview.APWebResourceRequest;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebulacore.web.H5WebViewClient;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.webview.ErrorCodeMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewClientDelegate extends H5WebViewClient {
    /**
     * Wrapped client; it is not null-checked, so every override fails with a NullPointerException
     * if it is null.
     */
    private H5WebViewClient delegate;
    /**
     * Starts empty, so an SSL error before any onPageStarted is mapped without a page URL. It
     * holds only the most recently started page, so with overlapping loads it names the latest
     * one.
     */
    private String currentUrl = "";

    public WebViewClientDelegate(H5WebViewClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onPageStarted(APWebView view, String url, Bitmap favicon) {
        // The delegate is called before the URL is stored, so if the delegate throws, currentUrl
        // keeps the previous page.
        this.delegate.onPageStarted(view, url, favicon);
        this.currentUrl = url;
        AgentLog.debug(f9.a_2.a("", "") +
                url + f9.a_2.a("", "") + view.getClass().getName() + f9.a_2.a("", "") + view);
        // This check only controls a debug log line; page start tracking itself does not depend on
        // these switches.
        if (Harvest.isHttp_network_enabled() && Harvest.isWebView_enabled()) {
            AgentLog.debug(f9.a_2.a("", ""));
        }

    }

    @Override
    public void onReceivedError(APWebView view, int errorCode, String description, String failingUrl) {

        // The agent and web-error switches are read before the try, while the Harvest switches and
        // the mapping run inside it.
        if (AgentConfig.getInstance().isAgentEnabled() && AgentConfig.getInstance().isWebErrorEnabled()) {
            // Catches only Exception, so a mapping failure is logged and the wrapped client is
            // still called below; an Error would escape.
            try {
                if (Harvest.isHttp_network_enabled() && Harvest.isWebView_enabled()) {
                    AgentConfig.log.info(f9.a_2.a("", "") + errorCode + f9.a_2.a("", "") + description + f9.a_2.a("", "") + failingUrl);
                    ErrorCodeMapper.map(errorCode, description, failingUrl);
                }
            } catch (Exception e) {
                AgentConfig.log.error(f9.a_2.a("", ""));
            }
        }
        // Forwarding comes after reporting and runs whether reporting was skipped, succeeded or
        // failed.
        this.delegate.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(APWebView view, APSslErrorHandler handler, SslError error) {
        if (AgentConfig.getInstance().isAgentEnabled() && AgentConfig.getInstance().isWebErrorEnabled()) {
            try {
                if (Harvest.isHttp_network_enabled() && Harvest.isWebView_enabled()) {
                    AgentConfig.log.info(f9.a_2.a("", ""));
                    // SslError carries no page URL here, so the URL recorded by onPageStarted is
                    // used instead.
                    ErrorCodeMapper.map(error, currentUrl);
                }
            } catch (Exception e) {
                AgentConfig.log.error(f9.a_2.a("", ""));
            }
        }
        // The handler is passed on untouched; this wrapper neither proceeds nor cancels, so the
        // SSL decision stays with the wrapped client.
        this.delegate.onReceivedSslError(view, handler, error);
    }

    /**
     * Both shouldInterceptRequest overloads return the wrapped client's response as-is, so
     * resource loading is never altered by this class.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(APWebView view, APWebResourceRequest request) {
        return this.delegate.shouldInterceptRequest(view, request);
    }

    /**
     * The annotation only informs lint about the API level used; nothing is checked at runtime.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public WebResourceResponse shouldInterceptRequest(APWebView view, String url) {
        return this.delegate.shouldInterceptRequest(view, url);
    }

    @Override
    public void doUpdateVisitedHistory(APWebView view, String url, boolean isReload) {
        this.delegate.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public String getJSBridge() {
        return this.delegate.getJSBridge();
    }

    @Override
    public String getPageUrl() {
        return this.delegate.getPageUrl();
    }

    @Override
    public String getRedirectUrl() {
        return this.delegate.getRedirectUrl();
    }

    /**
     * The raw Map from the wrapped client is returned directly, without copying.
     */
    @Override
    public Map getRequestMap() {
        return this.delegate.getRequestMap();
    }

    @Override
    public String getShareUrl() {
        return this.delegate.getShareUrl();
    }

    @Override
    public void onFirstVisuallyRender(APWebView webview) {
        this.delegate.onFirstVisuallyRender(webview);
    }

    @Override
    public void onFormResubmission(APWebView view, Message dontResend, Message resend) {
        this.delegate.onFormResubmission(view, dontResend, resend);
    }


    @Override
    public void onLoadResource(APWebView view, String url) {
        this.delegate.onLoadResource(view, url);
    }

    /**
     * No agent work happens when a page finishes; only the start and error callbacks add
     * behaviour.
     */
    @Override
    public void onPageFinished(APWebView view, String url, long finishTime) {
        this.delegate.onPageFinished(view, url, finishTime);
    }

    @Override
    public void onReceivedHttpAuthRequest(APWebView view, APHttpAuthHandler handler, String host, String realm) {
        this.delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedHttpError(APWebView view, int errorCode, String reasonPhrase) {
        // HTTP errors are forwarded without being reported, unlike errors in onReceivedError.
        this.delegate.onReceivedHttpError(view, errorCode, reasonPhrase);
    }

    @Override
    public void onReceivedLoginRequest(APWebView view, String realm, String account, String args) {
        this.delegate.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public void onReceivedResponseHeader(Map<String, List<String>> headers) {
        this.delegate.onReceivedResponseHeader(headers);
    }

    @Override
    public void onRelease() {
        this.delegate.onRelease();
    }

    @Override
    public void onResourceFinishLoad(APWebView view, String url, long time) {
        this.delegate.onResourceFinishLoad(view, url, time);
    }

    @Override
    public void onResourceResponse(APWebView view, HashMap<String, String> headers) {
        this.delegate.onResourceResponse(view, headers);
    }

    @Override
    public void onScaleChanged(APWebView view, float oldScale, float newScale) {
        this.delegate.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onTooManyRedirects(APWebView view, Message cancelMsg, Message continueMsg) {
        this.delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    public void onUnhandledKeyEvent(APWebView view, KeyEvent event) {
        this.delegate.onUnhandledKeyEvent(view, event);
    }

    @Override
    public void onWebViewEvent(APWebView view, int webViewState, Object object) {
        this.delegate.onWebViewEvent(view, webViewState, object);
    }

    @Override
    public void setCheckingUrl(String url) {
        this.delegate.setCheckingUrl(url);
    }

    @Override
    public void setWebProvider(H5ContentProvider web) {
        this.delegate.setWebProvider(web);
    }

    @Override
    public boolean shouldInterceptResponse(APWebView view, HashMap<String, String> headers) {
        return this.delegate.shouldInterceptResponse(view, headers);
    }

    @Override
    public boolean shouldOverrideKeyEvent(APWebView view, KeyEvent event) {
        return this.delegate.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideUrlLoading(APWebView view, String url) {
        // The wrapped client's boolean decides whether the navigation is overridden; currentUrl is
        // updated only in onPageStarted, not here.
        return this.delegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoadingForUC(APWebView view, String url, int urlIndex) {
        // Same pass-through as shouldOverrideUrlLoading, with the extra urlIndex forwarded
        // unchanged.
        return this.delegate.shouldOverrideUrlLoadingForUC(view, url, urlIndex);
    }
}
