// Stand-in for the Alipay Nebula SDK (not served): gives a page's offline content.
package com.alipay.mobile.nebula.appcenter.api;

import android.webkit.WebResourceResponse;

public interface H5ContentProvider {
    WebResourceResponse getContent(String url);
}
