/*
 * Loads the URL from the "key" intent extra into a Tencent SDK WebView and keeps the view hidden
 * behind a loading indicator until the page finishes. Once loading ends, a style block hides every
 * element carrying one of the listed class names, and only then is the view shown. Three seconds
 * after loading starts, the page's HTML is sent back through the bridge registered as local_obj
 * and written to the log.
 */
package com.melnorix.mktapp.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import app.base.BaseActivity
import app.binding.WebViewBinding
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.ytjsapp.android.R

class ALTETOBaikeDetailActivity: BaseActivity() {

    val binding by lazy { WebViewBinding.inflate(layoutInflater) }
    override fun getLayoutView(): Int = R.layout.xhsb_web_view
    override fun initLayoutView() {

    }
    override fun initViewData() {}

    /**
     * Each entry is a CSS class name without its dot. hideElements prefixes each one with "." and
     * joins them with commas, so "a" and "b" become ".a,.b".
     */
    private val hideSelectors = listOf("bdAYbH","gDvfrp","nav-top-fix","searchAd-content","sc-gu1q58-0","multi-down","sc-seim7p-0","sgui-hint","title-audio","etc-img","gvMRiJ","sc-1p0z0yc-0")
    private fun hideElements(webView: WebView) {
        // The selector list is inserted by Kotlin when this string is built, and the try/catch
        // keeps a failing insert from becoming an uncaught script error.
        val javascript = """
            (function() {
                try {
                    var styles = document.createElement('style');
                    styles.innerHTML = '${hideSelectors.joinToString(",") { ".$it" }} { display: none !important; }';
                    document.head.appendChild(styles);
                } catch (e) {
                    console.error('Error hiding elements:', e);
                }
            })();
        """
        webView.evaluateJavascript(javascript, null)
    }

    private fun initWebView() {
        val title = intent.getStringExtra("title")
        title?.let { binding.defaultHeader.setTitle(it) }
        val url = intent.getStringExtra("key")

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.builtInZoomControls = false
        binding.webView.settings.renderPriority = WebSettings.RenderPriority.HIGH
        binding.webView.isHorizontalScrollBarEnabled = false //水平不显示
        binding.webView.isVerticalScrollBarEnabled = false //垂直不显示
        binding.webView.settings.defaultTextEncodingName = "utf-8"
        binding.webView.addJavascriptInterface(JsSourceBridge(), "local_obj")
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true marks every navigation as handled, so links tapped inside the page
            // load nothing.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return true
            }
            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                hideElements(webView)
                hideLoading()
                binding.webView.visibility = View.VISIBLE
            }
        }

        showLoading()
        // The view stays hidden until onPageFinished, so the page is not shown before the hiding
        // styles are added.
        binding.webView.visibility = View.GONE
        binding.webView.loadUrl(url)

        // The delay is fixed rather than tied to onPageFinished, so the captured source can come
        // from a page that has not finished loading.
        Handler(Looper.getMainLooper()).postDelayed({
            requestPageSource()
        }, 3000)
    }

    private fun requestPageSource(){
        // This wraps the html element's inner HTML in "<head>" and "</head>" and passes it to
        // showSource on the object registered as local_obj in initWebView.
        val url = "javascript:window.local_obj.showSource('<head>'+" +
                "document.getElementsByTagName('html')[0].innerHTML+'</head>');"
        binding.webView.evaluateJavascript(url, null)
    }

    class JsSourceBridge {
        //定义JavaScript方法
        @JavascriptInterface
        fun showSource(string: String?) {
            Log.d("HTML", string!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initWebView()
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor(udesk.udeskasr.R.color.white)
    }

}
