package com.melnorix.mktapp.ui.activity

/**
 * The news page opened for one news item (ActivityNavigator.toWeb: "title", "item", "key"). It is
 * the web page screen; with no "id" extra the page id is the item's.
 */
class ALTETOWebActivity : ALTETOWebViewActivity() {

    companion object {
        const val logTag = "ALTETOWebActivity"
    }
}
