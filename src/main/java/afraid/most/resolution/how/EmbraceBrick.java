package afraid.most.resolution.how;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.webview.x5.X5ChromeClientProxy;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewCallbackClient;

/**
 * 页面用的网页控件（X5 WebView）：统一打开脚本与本地存储等设置；
 * 滚动与触摸回调交回给控件的默认处理。
 */
public class EmbraceBrick extends WebView {

    /** 是否允许以小窗口方式显示网页（全局设置）。 */
    public static boolean smallWebViewEnabled;

    public WebViewCallbackClient callbackClient;
    public ProxyWebViewClientExtension clientExtension;

    public EmbraceBrick(Context context) {
        super(context);
    }

    public EmbraceBrick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmbraceBrick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void setSmallWebViewEnabled(boolean enabled) {
        smallWebViewEnabled = enabled;
    }

    /** 网页控件的基本设置：脚本、本地存储、自适应宽度；滚动与触摸回调经 X5ChromeClientProxy 交回控件。 */
    public void initWebView(EmbraceBrick view) {
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        view.setWebViewClientExtension(new X5ChromeClientProxy(view));
    }

    /** 兼容设置：在基本设置之外允许访问本地文件。 */
    public void enableCompat(EmbraceBrick view) {
        initWebView(view);
        view.getSettings().setAllowFileAccess(true);
    }

    public void setWebViewCallbackClient(WebViewCallbackClient client) {
        callbackClient = client;
    }

    public void setWebViewClientExtension(ProxyWebViewClientExtension extension) {
        clientExtension = extension;
    }

    /** 清空显示的内容。 */
    public void clearView() {
        loadUrl("about:blank");
    }

    public void onComputeScroll(View view) {
        super.computeScroll();
    }

    public boolean onDispatchTouchEvent(MotionEvent event, View view) {
        return super.dispatchTouchEvent(event);
    }

    public boolean onInterceptTouch(MotionEvent event, View view) {
        return super.onInterceptTouchEvent(event);
    }

    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public boolean onTouch(MotionEvent event, View view) {
        return super.onTouchEvent(event);
    }

    public boolean onOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                  int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
