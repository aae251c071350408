// Stand-in for the Alipay Nebula SDK (not served): the base web view client of Nebula's H5
// container. It keeps the page's URLs and resources it is told about and otherwise lets the
// web view do its default handling.
package com.alipay.mobile.nebulacore.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebResourceResponse;

import com.alipay.mobile.nebula.appcenter.api.H5ContentProvider;
import com.alipay.mobile.nebula.webview.APHttpAuthHandler;
import com.alipay.mobile.nebula.webview.APSslErrorHandler;
import com.alipay.mobile.nebula.webview.APWebResourceRequest;
import com.alipay.mobile.nebula.webview.APWebView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class H5WebViewClient {
    private String pageUrl;
    private String redirectUrl;
    private String checkingUrl;
    private H5ContentProvider webProvider;
    private final Map<String, Long> requestMap = new LinkedHashMap<String, Long>();

    public void onPageStarted(APWebView view, String url, Bitmap favicon) {
        pageUrl = url;
    }

    public void onPageFinished(APWebView view, String url, long finishTime) {
        pageUrl = url;
    }

    public void onReceivedError(APWebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedSslError(APWebView view, APSslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public WebResourceResponse shouldInterceptRequest(APWebView view, APWebResourceRequest request) {
        return shouldInterceptRequest(view, request.getUrl() == null ? null : request.getUrl().toString());
    }

    public WebResourceResponse shouldInterceptRequest(APWebView view, String url) {
        return webProvider == null || url == null ? null : webProvider.getContent(url);
    }

    public void doUpdateVisitedHistory(APWebView view, String url, boolean isReload) {
    }

    public String getJSBridge() {
        return null;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public Map getRequestMap() {
        return requestMap;
    }

    public String getShareUrl() {
        return pageUrl;
    }

    public void onFirstVisuallyRender(APWebView webview) {
    }

    public void onFormResubmission(APWebView view, Message dontResend, Message resend) {
        dontResend.sendToTarget();
    }

    public void onLoadResource(APWebView view, String url) {
        requestMap.put(url, System.currentTimeMillis());
    }

    public void onReceivedHttpAuthRequest(APWebView view, APHttpAuthHandler handler, String host, String realm) {
        handler.cancel();
    }

    public void onReceivedHttpError(APWebView view, int errorCode, String reasonPhrase) {
    }

    public void onReceivedLoginRequest(APWebView view, String realm, String account, String args) {
    }

    public void onReceivedResponseHeader(Map<String, List<String>> headers) {
    }

    public void onRelease() {
        requestMap.clear();
    }

    public void onResourceFinishLoad(APWebView view, String url, long time) {
    }

    public void onResourceResponse(APWebView view, HashMap<String, String> headers) {
    }

    public void onScaleChanged(APWebView view, float oldScale, float newScale) {
    }

    public void onTooManyRedirects(APWebView view, Message cancelMsg, Message continueMsg) {
        cancelMsg.sendToTarget();
    }

    public void onUnhandledKeyEvent(APWebView view, KeyEvent event) {
    }

    public void onWebViewEvent(APWebView view, int webViewState, Object object) {
    }

    public void setCheckingUrl(String url) {
        checkingUrl = url;
    }

    public String getCheckingUrl() {
        return checkingUrl;
    }

    public void setWebProvider(H5ContentProvider web) {
        webProvider = web;
    }

    public boolean shouldInterceptResponse(APWebView view, HashMap<String, String> headers) {
        return false;
    }

    public boolean shouldOverrideKeyEvent(APWebView view, KeyEvent event) {
        return false;
    }

    public boolean shouldOverrideUrlLoading(APWebView view, String url) {
        redirectUrl = url;
        return false;
    }

    public boolean shouldOverrideUrlLoadingForUC(APWebView view, String url, int urlIndex) {
        return shouldOverrideUrlLoading(view, url);
    }
}
