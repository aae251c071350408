/*
 * Shows a header titled from the intent's "title" extra and a body inflated from the layout id in
 * the "key" extra. The placeholder streamContent view is removed, and the inflated layout is added
 * to the root in its place.
 */
package com.melnorix.mktapp.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import base.BaseActivity
import com.ytjsapp.android.R
import app.binding.MetalStreamActivityBinding

/*** Description: 金属类型详情直通车*/
class ALTETOMetalStreamActivity : BaseActivity() {

    private val binding by lazy { MetalStreamActivityBinding.inflate(layoutInflater) }

    private var contentLayoutId = 0

    private var title: String = ""

    override fun getLayoutView(): Int {
        return R.layout.alteto_metal_stream_activity
    }

    override fun initLayoutView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        contentLayoutId = intent.getIntExtra("key", 0)
        // The string template turns a missing "title" extra into the text "null" rather than an
        // empty title.
        title = "${intent.getStringExtra("title")}"
        binding.defaultHeader.setTitle(title)

        // Inflated without a parent, so its size comes only from the params passed to addView.
        val streamContent = layoutInflater.inflate(contentLayoutId, null)
        binding.root.removeView(binding.streamContent)
        // A height of zero with weight 1 makes the content take whatever vertical space the header
        // leaves.
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0,
            1f
        )
        binding.root.addView(streamContent, lp)
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor(udesk.udeskasr.R.color.white)
    }

    override fun initViewData() {}
}
