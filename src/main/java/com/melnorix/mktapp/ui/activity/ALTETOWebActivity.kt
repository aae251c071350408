package com.melnorix.mktapp.ui.activity

import android.os.Bundle

/**
 * The news page opened for one news item (ActivityNavigator.toWeb: "title", "item", "key"). It is
 * the web page screen; the page id is the item's, so an empty "id" extra is given before the page
 * reads its extras.
 */
class ALTETOWebActivity : ALTETOWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.getStringExtra("id") == null) {
            intent.putExtra("id", "")
        }
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val logTag = "ALTETOWebActivity"
    }
}
