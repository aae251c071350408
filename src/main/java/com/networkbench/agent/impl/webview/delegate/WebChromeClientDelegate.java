/*
 * Wraps an H5WebChromeClient so that chrome callbacks are forwarded to it, and uses page-load
 * progress to push monitoring JavaScript into the APWebView. onProgressChanged first runs
 * injectOnProgress. Once progress reaches progressThreshold, and the agent, HTTP network
 * collection and the page's JavaScript setting all allow it, that method evaluates four scripts in
 * a fixed order: an info block built from AgentConfig and NBSAgent values, the resource-timing
 * script, the height script and the DOM session script. The static injectCount limits these rounds
 * across all instances and is cleared when progress reaches 100. Every other override only passes
 * its arguments and result through to the wrapped client.
 */
package com.networkbench.agent.impl.webview.delegate;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

import com.alipay.mobile.nebula.webview.APFileChooserParams;
import com.alipay.mobile.nebula.webview.APJsPromptResult;
import com.alipay.mobile.nebula.webview.APJsResult;
import com.alipay.mobile.nebula.webview.APWebChromeClient;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebulacore.web.H5WebChromeClient;
import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.log.AgentLog;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.webview.JsPageUtil;

public class WebChromeClientDelegate extends H5WebChromeClient {
    /**
     * Wrapped client that receives every callback; the constructor does not check it, so a null
     * delegate fails with a NullPointerException at the first forwarded call.
     */
    private H5WebChromeClient delegate;
    /**
     * Public, static and mutable, so a change affects every instance; with the default 15, a
     * progress of 10 does nothing while 15 or more can inject.
     */
    public static int progressThreshold = 15;
    /**
     * Number of injection rounds since the last reset, shared by all instances and web views; only
     * a progress value of 100 or more that passes every check clears it.
     */
    private static int injectCount = 0;

    public WebChromeClientDelegate(H5WebChromeClient delegate) {
        this.delegate = delegate;

    }


    /**
     * Checks run from cheapest to costliest: the threshold, then the agent switch, HTTP collection
     * and the page's JavaScript setting. Any Throwable is swallowed, so onProgressChanged still
     * reaches the wrapped client.
     */
    public static void injectOnProgress(APWebView view, int newProgress) {
        if (newProgress < progressThreshold)
            return;

        try {
            if (!AgentConfig.getInstance().isAgentEnabled()) {
                return;
            }

            if (!Harvest.isHttp_network_enabled()) {
                return;
            }
            AgentLog.verbose(f9.a_2.a("", ""));

            // Returning here also skips the reset below, so a page with JavaScript off that
            // reaches 100 leaves injectCount unchanged.
            if (view.getSettings().getJavaScriptEnabled()) {
                AgentLog.debug(f9.a_2.a("", ""));
            } else {
                return;
            }
            // scripts are injected at most 10 times until the page reaches 100%
            if (injectCount < 10) {
                // The three helpers called first catch their own errors, but
                // injectDomSessionScript does not. If it throws, control jumps to the outer catch
                // and injectCount is neither incremented nor reset. For example, progress values
                // 15, 40, 70 and 100 give four rounds (count 1 to 4), and then the count returns
                // to 0.
                injectInfoScript(view);
                injectScript(view, JsPageUtil.jsWithResourceTiming);
                injectHeightScript(view);
                injectDomSessionScript(view);
                injectCount++;
            }
            // The reset comes after injection, so the 100% callback itself still injects while the
            // count is below 10, and the next page starts from 0.
            if (newProgress >= 100) {
                injectCount = 0;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Concatenates fixed fragments with String.format results carrying the app key, offline flag,
     * device id, server URL, app version and OS name. A failure here, such as a null device
     * information object, surfaces in injectInfoScript's catch.
     */
    private static String buildInfoScript() {
        String script = "";
        script = script + f9.a_2.a("", "");
        script = script + String.format(f9.a_2.a("", ""), AgentConfig.getInstance().getAppKey());
        script = script + f9.a_2.a("", "");
        script = script + String.format(f9.a_2.a("", ""), AgentConfig.getInstance().isOfflineEnabled());
        script = script + f9.a_2.a("", "");
        script = script + String.format(f9.a_2.a("", ""), AgentConfig.getInstance().getDeviceId());
        script = script + f9.a_2.a("", "");
        script = script + String.format(f9.a_2.a("", ""), AgentConfig.getInstance().getServerUrl());
        script = script + f9.a_2.a("", "");
        // Uses AgentConfig.appVersion when NBSAgent has no application information, which avoids a
        // NullPointerException on getAppVersion.
        script = script + String.format(f9.a_2.a("", ""),
                NBSAgent.getApplicationInformation() == null ? AgentConfig.getInstance().appVersion : NBSAgent.getApplicationInformation().getAppVersion());
        script = script + f9.a_2.a("", "");
        script = script + String.format(f9.a_2.a("", ""), NBSAgent.getDeviceInformation().getOsName());
        script = script + f9.a_2.a("", "");
        AgentLog.debug(f9.a_2.a("", "") + script);
        return script;
    }

    /**
     * The annotation only tells lint that KitKat-level APIs are used; no version check happens at
     * runtime.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void injectHeightScript(APWebView view) {
        String js = "";

        try {

            AgentLog.debug(f9.a_2.a("", ""));

            // A null or empty device id skips formatHeightScript, so the height script is sent
            // without the id suffix.
            if (TextUtils.isEmpty(AgentConfig.getInstance().getDeviceId())) {
                js = f9.a_2.a("", "") + JsPageUtil.JsInjectHeight + f9.a_2.a("", "");
                view.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            } else {
                js = f9.a_2.a("", "") + JsPageUtil.JsInjectHeight + formatHeightScript() + f9.a_2.a("", "");
                view.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        } catch (Throwable e) {
            AgentLog.debug(e.getMessage());
        }
    }

    /**
     * Injection runs before forwarding, so the scripts are queued before the host handles
     * progress; the log line records every value, including those below the threshold.
     */
    @Override
    public void onProgressChanged(APWebView webView, int newProgress) {
        injectOnProgress(webView, newProgress);
        delegate.onProgressChanged(webView, newProgress);
        AgentConfig.log.info(f9.a_2.a("", "") + newProgress);
    }

    @Override
    public void openFileChooser(ValueCallback uploadFiles, boolean capture) {
        delegate.openFileChooser(uploadFiles, capture);
    }

    @Override
    public void openFileChooser(ValueCallback valueCallback, boolean capture, APFileChooserParams fileChooserParams) {
        delegate.openFileChooser(valueCallback, capture, fileChooserParams);
    }


    /**
     * Unlike the other injectors, this one has no try/catch, so its errors propagate to
     * injectOnProgress.
     */
    private static void injectDomSessionScript(APWebView view) {
        AgentLog.debug(f9.a_2.a("", ""));
        String js = f9.a_2.a("", "") + JsPageUtil.JsDomSession + f9.a_2.a("", "");
        view.evaluateJavascript(js, new ValueCallback<String>() {
            public void onReceiveValue(String s) {
            }
        });
    }

    /**
     * Builds the info script fresh on every round, so config changes between rounds are picked up;
     * errors are logged and printed, not rethrown.
     */
    private static void injectInfoScript(APWebView view) {
        String js = "";
        try {
            js = f9.a_2.a("", "") + buildInfoScript() + f9.a_2.a("", "");
            view.evaluateJavascript(js, new ValueCallback<String>() {
                public void onReceiveValue(String s) {
                }
            });
        } catch (Throwable e) {
            AgentLog.debug(f9.a_2.a("", "") + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Wraps any script between two fixed fragments; the empty callback discards the evaluation
     * result.
     */
    private static void injectScript(APWebView view, String script) {
        String js = "";
        try {
            js = f9.a_2.a("", "") + script + f9.a_2.a("", "");
            view.evaluateJavascript(js, new ValueCallback<String>() {
                public void onReceiveValue(String s) {
                }
            });
        } catch (Throwable e) {
            AgentLog.debug(f9.a_2.a("", "") + e.getMessage());
        }
    }

    /**
     * Returns an empty string on any Exception, such as a formatting failure, so the height script
     * is then built without the suffix.
     */
    public static String formatHeightScript() {
        try {
            return String.format(f9.a_2.a("", ""), AgentConfig.getInstance().getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return delegate.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return delegate.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        delegate.getVisitedHistory(callback);
    }

    @Override
    public void onCloseWindow(APWebView window) {
        delegate.onCloseWindow(window);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The wrapped client's boolean is returned unchanged, so console handling is decided
        // entirely by the host.
        return delegate.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onCreateWindow(APWebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // resultMsg is passed on untouched; this wrapper never sends it itself.
        return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        delegate.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        delegate.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        delegate.onHideCustomView();
    }

    @Override
    public boolean onJsAlert(APWebView view, String url, String message, APJsResult result) {
        return delegate.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(APWebView view, String url, String message, APJsResult result) {
        return delegate.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(APWebView view, String url, String message, APJsResult result) {
        return delegate.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(APWebView view, String url, String message, String defaultValue, APJsPromptResult result) {
        return delegate.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onReceivedIcon(APWebView view, Bitmap icon) {
        delegate.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(APWebView view, String title) {
        delegate.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedTouchIconUrl(APWebView view, String url, boolean precomposed) {
        delegate.onReceivedTouchIconUrl(view, url, precomposed);
    }

    /**
     * Only forwards the release; the static injectCount and progressThreshold stay as they are for
     * later views.
     */
    @Override
    public void onRelease() {
        delegate.onRelease();
    }

    @Override
    public void onRequestFocus(APWebView view) {
        delegate.onRequestFocus(view);
    }

    @Override
    public void onShowCustomView(View view, APWebChromeClient.CustomViewCallback customViewCallback) {
        // The custom view and its callback go straight to the wrapped client; no monitoring
        // happens here.
        delegate.onShowCustomView(view, customViewCallback);
    }
}
