/*
 * Lists the items saved in AccountPrefs, or shows an empty state when there are none. refreshList
 * runs on every onResume, so returning from another screen reloads the saved items. In the empty
 * state, showEmptyHint turns part of the hint text into a link that opens the discover screen.
 */
package com.melnorix.mktapp.ui.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.adapter.CollectionAdapter
import app.base.BaseActivity
import app.binding.MyCollectionBinding
import app.common.AccountPrefs
import app.common.ActivityNavigator
import com.ytjsapp.android.R
import expand.market.abuse.owner.QuiteRepresent

class ALTETOMyCollectionActivity : BaseActivity() {
    private val binding: MyCollectionBinding by lazy { MyCollectionBinding.inflate(layoutInflater) }

    override fun getLayoutView(): Int {
        return R.layout.alteto_my_collection_activity
    }

    override fun initLayoutView() {}

    override fun initViewData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor(R.color.white)

        // Reloading on each resume brings in items liked or removed while another screen was in
        // front.
        refreshList()
    }

    fun refreshList() {
        // Read fresh on every call; nothing is cached in this activity.
        val list =  AccountPrefs.getInstance().getLikeNewsList()
        // An empty list hides the list container, shows the empty container, and switches the
        // background to white before building the hint link.
        if (list.isEmpty()) {
            binding.listNotEmpty.visibility = View.GONE
            binding.listEmpty.visibility = View.VISIBLE
            binding.rootView.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            showEmptyHint()
        } else {
            binding.listNotEmpty.visibility = View.VISIBLE
            binding.listEmpty.visibility = View.GONE
            // A non-empty list uses the light default background instead of white.
            binding.rootView.setBackgroundColor(ContextCompat.getColor(this, R.color.alteto_default_light_bg_color))
            // A new adapter is created on every refresh rather than updating the old one.
            val adapter = CollectionAdapter(this, list)
            binding.accountList.adapter = adapter
        }
    }

    /**
     * Finds the link text inside the full hint and makes that range clickable. For example, if the
     * link text starts at index 10 and is 4 characters long, the span covers indexes 10 to 13,
     * because the end index 14 is exclusive.
     */
    fun showEmptyHint() {
        val hint = QuiteRepresent.getAppString(R.string.alteto_collection_empty_hint)
        val hyper = QuiteRepresent.getAppString(R.string.alteto_collection_empty_hyper)
        val start = hint.indexOf(hyper)
        // When the link text is not found, indexOf returns -1 and emptyText keeps whatever text it
        // already had.
        if (start != - 1) {
            val builder = SpannableString(hint)
            val link: ClickableSpan = object : ClickableSpan() {
                // Draws the link in the hyper colour with an underline and no shadow.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(this@ALTETOMyCollectionActivity, R.color.alteto_default_hyper_color)
                    ds.isUnderlineText = true
                    ds.clearShadowLayer()
                }

                override fun onClick(p0: View) {
                    ActivityNavigator.toDiscoverMetal(this@ALTETOMyCollectionActivity)
                }
            }
            builder.setSpan(link, start, start + hyper.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.emptyText.text = builder
            // Without LinkMovementMethod, taps never reach the ClickableSpan, so onClick would not
            // fire.
            binding.emptyText.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
