// Stand-in for the Alipay Nebula SDK (not served): the web view interface of Nebula's H5 container.
package com.alipay.mobile.nebula.webview;

import android.webkit.ValueCallback;
import android.webkit.WebSettings;

public interface APWebView {
    WebSettings getSettings();

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);
}
