// Stand-in for the Alipay Nebula SDK (not served): a resource request of a page.
package com.alipay.mobile.nebula.webview;

import android.net.Uri;

import java.util.Map;

public interface APWebResourceRequest {
    Uri getUrl();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
