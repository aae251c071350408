/*
 * Connects the X5 web view's extension callbacks to an EmbraceBrick. The constructor registers
 * callbackClient with the brick, and the scroll and touch callbacks on this proxy go through
 * callbackClient, which passes each one to the matching brick method and returns its result. All
 * other extension callbacks do nothing, or return false or null. The brick must be non-null when
 * the proxy is built, because the constructor calls it at once.
 */
package app.webview.x5;

import afraid.most.resolution.how.EmbraceBrick;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import app.text2.StringHelper;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebChromeClientExtension;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.MediaAccessPermissionsCallback;
import com.tencent.smtt.sdk.WebViewCallbackClient;

import java.util.HashMap;

public class X5ChromeClientProxy extends ProxyWebViewClientExtension implements IX5WebChromeClientExtension {
    /**
     * Receiver of all forwarded scroll and touch calls; it is assigned once, in the constructor.
     */
    public EmbraceBrick brick;
    /**
     * Each method passes its arguments unchanged to the brick's counterpart and returns the
     * brick's boolean, so the brick decides whether an event is consumed; invalidate is a no-op.
     */
    public WebViewCallbackClient callbackClient = new WebViewCallbackClient() {
        @Override
        public void computeScroll(View view) {
            brick.onComputeScroll(view);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event, View view) {
            return brick.onDispatchTouchEvent(event, view);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event, View view) {
            return brick.onInterceptTouch(event, view);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            brick.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            brick.onScrollChanged(l, t, oldl, oldt, view);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event, View view) {
            return brick.onTouch(event, view);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
            return brick.onOverScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
        }

        @Override
        public void invalidate() {

        }
    };


    public X5ChromeClientProxy(EmbraceBrick brick) {
        this.brick = brick;
        // Registering here makes the brick's own callbacks and this proxy's extension callbacks
        // share one forwarding path.
        brick.setWebViewCallbackClient(callbackClient);

    }

    @Override
    public void onPrintPage() {

    }

    @Override
    public void computeScroll(View view) {
        // Scroll and touch overrides go through callbackClient rather than calling the brick
        // directly, so changing the forwarding in callbackClient changes both routes.
        callbackClient.computeScroll(view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event, View view) {
        return callbackClient.dispatchTouchEvent(event, view);
    }

    @Override
    public boolean onAddFavorite(IX5WebViewExtension extension, String url, String title, com.tencent.smtt.export.external.interfaces.JsResult result) {
        // Returns false without using the result argument.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event, View view) {
        return callbackClient.onInterceptTouchEvent(event, view);
    }

    @Override
    public boolean onPermissionRequest(String origin, long resources, MediaAccessPermissionsCallback callback) {
        // Returns false without invoking the permission callback.
        return false;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        callbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
    }

    @Override
    public boolean onPageNotResponding(Runnable runnable) {
        return false;
    }

    @Override
    public void onPromptNotScalable(IX5WebViewExtension extension) {
    }

    @Override
    public void onPromptScaleSaved(IX5WebViewExtension extension) {
    }

    @Override
    public boolean onSavePassword(String host, String username, String password, boolean isNew, Message message) {
        return false;
    }

    @Override
    public boolean onSavePassword(ValueCallback<String> callback, String schemePlusHost, String username, String password, String nameElement, String passwordElement, boolean isReplace) {
        return false;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        callbackClient.onScrollChanged(l, t, oldl, oldt, view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        return callbackClient.onTouchEvent(event, view);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                boolean isTouchEvent, View view) {
        return callbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
    }

    @Override
    public Object onMiscCallBack(String url, Bundle bundle) {
        // Misc callbacks get a null result for every URL and bundle.
        return null;
    }

    @Override
    public void onHitTestResultFinished(IX5WebViewExtension extension, com.tencent.smtt.export.external.interfaces.IX5WebViewBase.HitTestResult result) {
        // Logs a fixed tag and message; the hit-test result is not read.
        Log.i(StringHelper.combine("", ""), StringHelper.combine("", ""));
    }

    @Override
    public void onPrepareX5ReadPageDataFinished(IX5WebViewExtension extension, HashMap<String, String> data) {
    }

    @Override
    public void onX5ReadModeAvailableChecked(HashMap<String, String> data) {
    }

    @Override
    public void h5videoExitFullScreen(String videoUrl) {
    }

    @Override
    public void h5videoRequestFullScreen(String videoUrl) {
    }

    @Override
    public void jsExitFullScreen() {
    }

    @Override
    public void jsRequestFullScreen() {
    }

    @Override
    public void onAllMetaDataFinished(IX5WebViewExtension extension, HashMap<String, String> data) {
    }

    @Override
    public void onBackforwardFinished(int step) {
    }

    @Override
    public void onColorModeChanged(long mode) {
    }

    @Override
    public void onHitTestResultForPluginFinished(IX5WebViewExtension extension, com.tencent.smtt.export.external.interfaces.IX5WebViewBase.HitTestResult result, Bundle data) {
        // The result's data is fetched but discarded; only the fixed log line follows.
        result.getData();
        Log.i(StringHelper.combine("", ""), StringHelper.combine("", ""));
    }

    @Override
    public void addFlashView(View view, ViewGroup.LayoutParams params) {
    }

    @Override
    public void exitFullScreenFlash() {
    }

    @Override
    public void acquireWakeLock() {
    }

    @Override
    public void releaseWakeLock() {
    }

    @Override
    public void requestFullScreenFlash() {

    }

    @Override
    public View getVideoLoadingProgressView() {

        // No loading view is supplied for video.
        return null;
    }

    @Override
    public Object getX5WebChromeClientInstance() {
        return null;
    }

    @Override
    public Context getApplicationContex() {
        // Returns null rather than a context.
        return null;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri[]> valueCallback, String acceptInput, String capture) {
    }

}
