/*
 * Shows a news article in a WebView. onCreate reads the intent extras, picks an endpoint helper,
 * optionally wires a favorite button, and then loads the page with a 60-second timeout. The
 * timeout runs on a Timer thread and posts message 1001 to the handler, which hides the WebView
 * and shows an error layout with the masked URL. NewsWebViewClient cancels that timeout when a
 * page finishes, and reveals the WebView unless the error layout is already showing. Favorite
 * state is kept in the favorited field and in the AccountPrefs liked-news list, and the header
 * button toggles it.
 */
package com.melnorix.mktapp.ui.activity

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import base.BaseActivity
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.response.ALTETONewsItem
import app.common.AccountPrefs
import app.common.CommonUtil
import app.binding.WebViewBinding
import app.callback4.EndpointRetry
import java.util.Timer
import java.util.TimerTask

open class ALTETOWebViewActivity : BaseActivity() {

    private var title: String = ""
    private var key: String = ""
    /**
     * Article id from the intent, or from newsItem when the extra is absent. It is used as the URL
     * path segment and, for favorites, parsed as an Int.
     */
    private var id: String = ""
    /**
     * Last URL loaded, kept so the timeout handler can show it in the error text.
     */
    private var newsUrl: String = ""
    private val binding by lazy {
        WebViewBinding.inflate(layoutInflater)
    }
    var newsItem: ALTETONewsItem? = null
    /**
     * Pending timeout task, or null when none is scheduled.
     */
    private var timeoutTask: TimerTask? = null
    private var timer: Timer = Timer()
    /**
     * Tracks whether the current item is in the liked list, and flips on each header button tap.
     */
    var favorited: Boolean = false
    var positionHelper: EndpointRetry? = null

    /**
     * Bound to the looper of the thread that creates the activity, so the Timer thread's message
     * is handled on that thread. Any exception while updating views is swallowed.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                when (msg.what) {
                    1001 -> {
                        showToast(getString(R.string.xhsb_network_error1), null)
                        // cancelTimeout also drops any other queued 1001 message, so the error is
                        // shown once.
                        cancelTimeout()

                        binding.webview.visibility = View.GONE
                        val maskedUrl = CommonUtil.maskHostName(newsUrl)
                        Log.e(ALTETOWebActivity.logTag, "失败域名：$maskedUrl")
                        // Error text is the network error string with code 1010, followed by the
                        // masked URL on the next line. trimIndent strips the shared leading
                        // indentation.
                        binding.netErrorLayout.text = """
                            ${getString(R.string.xhsb_no_network_error3)}(1010)
                            $maskedUrl
                            """.trimIndent()
                        binding.errorLayout.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                // 捕获异常但不处理
            }
        }
    }


    override fun getLayoutView(): Int = R.layout.xhsb_web_view

    override fun initLayoutView() {}

    override fun initViewData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupDebugging()
        initNetErrorButton()
        parseIntentData()
        setupHeader()
        setupPositionHelper()
        // When setupFavoriteHeader returns false (key 5 and not logged in), the WebView is never
        // configured or loaded, and the page stays empty.
        if (!setupFavoriteHeader()) {
            return
        }
        setupWebView()
    }

    // 配置WebView调试
    private fun setupDebugging() {
        // Remote debugging of web content is enabled only when the app's FLAG_DEBUGGABLE flag is
        // set.
        WebView.setWebContentsDebuggingEnabled(
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
    }

    // 配置WebView并加载内容
    private fun setupWebView() {
        binding.webview.apply {
            // Stays hidden until onPageFinished shows it, so a page is not visible while it loads.
            visibility = View.GONE
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                setGeolocationEnabled(true)
                builtInZoomControls = false
                defaultTextEncodingName = "utf-8"
                cacheMode = WebSettings.LOAD_DEFAULT
            }
            setHorizontalScrollBarEnabled(false)
            setVerticalScrollbarOverlay(true)
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

            // positionHelper must already be set by setupPositionHelper, because the client
            // captures its value at construction.
            setWebViewClient(NewsWebViewClient(binding,positionHelper,object : LoadCallback {
                override fun onPageLoaded() {
                    cancelTimeout()
                }
            }))
        }
        loadNews()
    }

    interface LoadCallback {
        fun onPageLoaded()
    }

    class NewsWebViewClient(
        private val binding: WebViewBinding,
        private val positionHelper: EndpointRetry?,
        private val callback: LoadCallback,
    ) : WebViewClient() {

        /**
         * Called for every finished load. The visibility check keeps a timed-out page hidden and
         * skips saving the endpoint once the error layout is up.
         */
        override fun onPageFinished(view: WebView, url: String) {
            callback.onPageLoaded() // 通过回调通知页面加载完成
            if (binding.errorLayout.visibility != View.VISIBLE) {
                positionHelper?.saveEndpoint()
                binding.webview.visibility = View.VISIBLE
                binding.errorLayout.visibility = View.GONE
            }
        }

        /**
         * Returning true for every URL means the WebView never navigates on its own. Non-image
         * URLs are reloaded here, and URLs containing .jpg or .png anywhere are dropped. None of
         * these loads starts a new timeout.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // 图片链接不加载，其余链接在当前WebView中打开
            if (!url.contains(".jpg") && !url.contains(".png")) {
                binding.webview.loadUrl(url)
            }
            return true
        }
    }

    // 加载资讯内容
    private fun loadNews() {
        // With a helper, the URL is its base plus news/h5/<id>; id 42 gives getUrl() +
        // "news/h5/42". Without a helper (key 4), id itself is used as the full URL.
        newsUrl = positionHelper?.let { it.getUrl() + "news/h5/$id" } ?: id
        Log.e(ALTETOWebActivity.logTag, "资讯详情 mNewsUrl == $newsUrl")
        // The timeout is scheduled before loadUrl, so a load that never finishes still shows the
        // error after 60 s.
        startTimeout()
        binding.webview.loadUrl(newsUrl)
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor(udesk.udeskasr.R.color.white)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        // Ends the Timer thread, after which nothing can be scheduled on it.
        timer.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroyWebView()
    }

    // 销毁WebView资源
    private fun destroyWebView() {
        (binding.webview.parent as ViewGroup).removeView(binding.webview)
        // The view is detached from its parent first, then loading is stopped, callbacks cleared
        // and the view destroyed. Errors from destroy are ignored.
        binding.webview.stopLoading()
        binding.webview.settings.javaScriptEnabled = false
        binding.webview.setWebViewClient(null)
        binding.webview.setWebChromeClient(null)
        binding.webview.clearHistory()
        binding.webview.clearView()
        binding.webview.removeAllViewsInLayout()
        binding.webview.removeAllViews()
        try {
            binding.webview.destroy() // 捕获可能的异常
        } catch (e: Throwable) {
            // 忽略异常
        }
    }

    // 点击事件处理
    private fun onViewClick(v: View) {}

    // 重连点击
    fun errorClick(v: View) {
        // Hides the error and calls reset on the helper. loadNews then rebuilds newsUrl and
        // schedules a fresh timeout.
        binding.errorLayout.visibility = View.GONE
        positionHelper?.reset()
        loadNews()
    }

    // 启动超时计时器
    private fun startTimeout() {
        try {
            timeoutTask = object : TimerTask() {
                override fun run() {
                    handler.sendEmptyMessage(1001)
                }
            }
            // Fires once after 60 000 ms. Scheduling on a cancelled Timer throws
            // IllegalStateException, which the catch absorbs.
            timer.schedule(timeoutTask, 60 * 1000L)
        } catch (e: Exception) {
            // 捕获异常
        }
    }

    // 取消超时任务
    private fun cancelTimeout() {
        timeoutTask?.cancel()
        timeoutTask = null
        // Removing queued 1001 messages also covers a timer that fired just before the task was
        // cancelled.
        handler.removeMessages(1001)
    }

    // 初始化网络连接按钮
    private fun initNetErrorButton() {
        binding.netErrorButton.setOnClickListener { onViewClick(it) }
    }

    // 解析Intent数据
    private fun parseIntentData() {
        // Calling toString on a missing extra yields the text "null" rather than an empty string.
        title = (intent.getStringExtra("title") as String?).toString()
        key = (intent.getStringExtra("key") as String?).toString()
        // orEmpty maps a missing id to an empty string, which triggers the newsItem fallback
        // below.
        id = intent.getStringExtra("id").orEmpty()
        newsItem =  intent.getSerializableExtra("item") as ALTETONewsItem?
        if (id.isEmpty()) {
            newsItem?.let { id = it.id.toString() }
        }
    }

    // 设置头部
    private fun setupHeader() {
        binding.defaultHeader.setTitle(title)
    }

    // 设置H5域名
    private fun setupPositionHelper() {
        // Every key except 4 gets a helper, so only key 4 loads id as a direct URL.
        if (key != "4") {
            positionHelper = EndpointRetry("H5_POSITION_TAG")
        }
    }

    // 配置收藏功能，未登录时返回false，页面不再继续加载
    private fun setupFavoriteHeader(): Boolean {
        // Favorites apply only when key is 5. Other keys return true without setting a header
        // action.
        if (key == "5") {
            try {
                if (!AccountPrefs.getInstance().isLoggedIn) {
                    return false
                }
                // A non-numeric id makes toInt throw. The catch then leaves favorited false and
                // sets no header action.
                favorited = updateFavoriteIcon()
                binding.defaultHeader.setHeaderBtnAction { toggleFavorite(this) }
            } catch (e: Exception) {
                // 忽略异常
            }
        }
        return true
    }

    // 更新收藏图标
    private fun updateFavoriteIcon(): Boolean {
        val newsId = id.toInt()
        // Compares the seventh component of each liked item with the numeric id.
        val hasFavorited = AccountPrefs.getInstance().getLikeNewsList()
            .any { it.component7() == newsId }

        if (hasFavorited) {
            binding.defaultHeader.setHeaderRightIcon(R.mipmap.icon_heart_active)
        } else {
            binding.defaultHeader.setHeaderRightIcon(R.mipmap.icon_heart_default)
        }
        return hasFavorited
    }

    // 切换收藏状态
    private fun toggleFavorite(activity: ALTETOWebViewActivity) {
        // Without a newsItem, only the icon and the flag change and the liked list is untouched.
        if (activity.favorited) {
            activity.binding.defaultHeader.setHeaderRightIcon(R.mipmap.icon_heart_default)
            activity.newsItem?.let { AccountPrefs.getInstance().removeLikeNews(it) }
        } else {
            activity.binding.defaultHeader.setHeaderRightIcon(R.mipmap.icon_heart_active)
            activity.newsItem?.let { AccountPrefs.getInstance().addLikeNews(it) }
        }
        activity.favorited = !activity.favorited
    }
}
