package com.melnorix.mktapp.ui.activity

import app.binding.WebViewBinding

/** The news page reads WebViewBinding's web view as webview; the binding names it webView. */
val WebViewBinding.webview
    get() = webView
