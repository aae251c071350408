// Stand-in for the Alipay Nebula SDK (not served): the base chrome client of Nebula's H5
// container; dialogs and windows get the web view's default handling (declined).
package com.alipay.mobile.nebulacore.web;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

import com.alipay.mobile.nebula.webview.APFileChooserParams;
import com.alipay.mobile.nebula.webview.APJsPromptResult;
import com.alipay.mobile.nebula.webview.APJsResult;
import com.alipay.mobile.nebula.webview.APWebChromeClient;
import com.alipay.mobile.nebula.webview.APWebView;

public class H5WebChromeClient {
    private String title;
    private int progress;

    public void onProgressChanged(APWebView webView, int newProgress) {
        progress = newProgress;
    }

    public int getProgress() {
        return progress;
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    public void getVisitedHistory(ValueCallback<String[]> callback) {
        callback.onReceiveValue(new String[0]);
    }

    public void onCloseWindow(APWebView window) {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public boolean onCreateWindow(APWebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, false, false);
    }

    public void onHideCustomView() {
    }

    public boolean onJsAlert(APWebView view, String url, String message, APJsResult result) {
        return false;
    }

    public boolean onJsBeforeUnload(APWebView view, String url, String message, APJsResult result) {
        return false;
    }

    public boolean onJsConfirm(APWebView view, String url, String message, APJsResult result) {
        return false;
    }

    public boolean onJsPrompt(APWebView view, String url, String message, String defaultValue, APJsPromptResult result) {
        return false;
    }

    public void onReceivedIcon(APWebView view, Bitmap icon) {
    }

    public void onReceivedTitle(APWebView view, String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void onReceivedTouchIconUrl(APWebView view, String url, boolean precomposed) {
    }

    public void onRelease() {
    }

    public void onRequestFocus(APWebView view) {
    }

    public void onShowCustomView(View view, APWebChromeClient.CustomViewCallback customViewCallback) {
        customViewCallback.onCustomViewHidden();
    }

    public void openFileChooser(ValueCallback uploadFiles, boolean capture) {
        uploadFiles.onReceiveValue(null);
    }

    public void openFileChooser(ValueCallback valueCallback, boolean capture, APFileChooserParams fileChooserParams) {
        valueCallback.onReceiveValue(null);
    }
}
