// Stand-in for the Alipay Nebula SDK (not served): answers an SSL error of a page.
package com.alipay.mobile.nebula.webview;

public interface APSslErrorHandler {
    void proceed();

    void cancel();
}
