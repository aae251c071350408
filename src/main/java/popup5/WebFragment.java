package popup5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import jsbridge.JsBridgeHandler;

/**
 * 简单网页页面：用系统 WebView 打开参数给出的地址，网页发来的 JSON 指令交给 {@link JsBridgeHandler}。
 */
public class WebFragment extends Fragment {

    public static final String ARG_URL = "url";
    public static final String BRIDGE_NAME = "bridge";

    public WebView webView;
    /** 页面加载状态：0 加载中，1 已加载 */
    public int loadState = 0;
    /** 网页要求等待其回调 */
    public boolean waitingCallback = false;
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
            }
        });
        webView.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        if (url != null) {
            loadState = 0;
            webView.loadUrl(url);
        }
        return webView;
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
