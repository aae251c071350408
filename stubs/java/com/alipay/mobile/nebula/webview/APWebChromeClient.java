// Stand-in for the Alipay Nebula SDK (not served): Nebula's chrome client interface.
package com.alipay.mobile.nebula.webview;

public interface APWebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
