package common

import app.base.BaseActivity
import app.common.ActivityNavigator

/*
 * Screen openings the metal-news screens and view models call on their activity.
 */

/** Opens the forget-password screen. */
fun BaseActivity.toForgetPwd() {
    ActivityNavigator.toForgetPwd(this)
}

/** Opens the stream screen with a title and the layout it shows. */
fun BaseActivity.toMetalStream(title: String, layoutId: Int) {
    ActivityNavigator.toMetalStream(this, title, layoutId)
}

/** Opens the web page screen (title, page id or URL, key). */
fun BaseActivity.toWebView(title: String?, url: String?, key: String?) {
    ActivityNavigator.toWebView(this, title, url, key)
}
