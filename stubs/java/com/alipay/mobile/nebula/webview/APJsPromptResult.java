// Stand-in for the Alipay Nebula SDK (not served): the answer to a JavaScript prompt.
package com.alipay.mobile.nebula.webview;

public interface APJsPromptResult extends APJsResult {
    void confirm(String result);
}
