// Stand-in for the Alipay Nebula SDK (not served): the answer to a JavaScript dialog.
package com.alipay.mobile.nebula.webview;

public interface APJsResult {
    void confirm();

    void cancel();
}
