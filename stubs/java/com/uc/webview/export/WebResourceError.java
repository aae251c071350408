// Stand-in for the UC web view SDK (not served): why a page's resource failed.
package com.uc.webview.export;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
