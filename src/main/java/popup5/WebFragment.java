package popup5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.base.BaseFragment;

import jsbridge.JsBridgeHandler;

/**
 * 简单网页页面：用系统 WebView 打开参数给出的地址，网页发来的 JSON 指令交给 {@link JsBridgeHandler}。
 */
public class WebFragment extends BaseFragment {

    public static final String ARG_URL = "url";
    public static final String BRIDGE_NAME = "bridge";

    public WebView webView;
    /** 页面加载状态：0 加载中，1 已加载 */
    public int loadState = 0;
    /** 网页要求等待其回调 */
    public boolean waitingCallback = false;
    /** 当前页面地址 */
    public String currentPageUrl = "";
    public final JsBridgeHandler handler = new JsBridgeHandler();

    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadState = 1;
                currentPageUrl = url == null ? "" : url;
            }
        });
        webView.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        if (url != null) {
            loadState = 0;
            currentPageUrl = url;
            webView.loadUrl(url);
        }
        rootView = webView;
        return webView;
    }

    // The page's view is the WebView made in onCreateView, not a layout.
    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /** 网页能后退时后退一页 */
    public boolean goBackIfPossible() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** 返回：网页能后退则后退，否则关闭所在页面 */
    public void onBackPressed() {
        if (!goBackIfPossible() && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /** 网页调用的接口 */
    public final class Bridge {
        @JavascriptInterface
        public void postMessage(final String json) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handler.handleLegacyAction(getActivity(), BRIDGE_NAME, WebFragment.this, webView, json);
                }
            });
        }
    }
}
