// Stand-in for the Tencent X5 SDK (not served): the chrome client's callback for a full-screen
// custom view (video), told when that view is hidden.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
