// Stand-in for the Tencent X5 SDK (not served): the request a WebViewClient is asked about in
// shouldOverrideUrlLoading. Its callers only receive it, so it declares nothing more.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
}
