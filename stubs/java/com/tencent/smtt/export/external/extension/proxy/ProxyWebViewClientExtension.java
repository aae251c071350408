// Stand-in for the Tencent X5 SDK (not served): the web view client extension a host subclasses to
// take the view's scroll and touch events; by default each event is left to the view.
package com.tencent.smtt.export.external.extension.proxy;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public class ProxyWebViewClientExtension {

    public void onPrintPage() {
    }

    public void computeScroll(View view) {
    }

    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        return false;
    }

    public boolean onInterceptTouchEvent(MotionEvent event, View view) {
        return false;
    }

    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
    }

    public boolean onTouchEvent(MotionEvent event, View view) {
        return false;
    }

    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return false;
    }

    public Object onMiscCallBack(String url, Bundle bundle) {
        return null;
    }
}
