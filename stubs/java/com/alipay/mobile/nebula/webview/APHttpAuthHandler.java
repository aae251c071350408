// Stand-in for the Alipay Nebula SDK (not served): answers an HTTP auth request of a page.
package com.alipay.mobile.nebula.webview;

public interface APHttpAuthHandler {
    void proceed(String username, String password);

    void cancel();
}
