/*
 * Header bar view that inflates its layout into itself and sets the title, back button, right icon
 * and background from XML attributes. Back clicks run a custom action if one was set, and
 * otherwise call goBack on the hosting BaseActivity. Right-icon clicks run the optional
 * headerBtnAction.
 */
package com.melnorix.mktapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import base.BaseActivity
import app.binding.DefaultHeaderBinding
import expand.market.abuse.owner.QuiteRepresent
import udesk.udeskasr.R
import util.ColorUtil

class ALTETOCustomHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: DefaultHeaderBinding? = null
    private var action: (() -> Unit)? = null
    private var headerBtnAction: Runnable? = null

    init {
        binding = DefaultHeaderBinding.inflate(LayoutInflater.from(context), this, true)

        // Attributes are read by index: 3 is the title, 0 controls whether the back button shows
        // (default true), 2 is the right icon (0 hides it) and 1 is the background color (default
        // white).
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.XHSBCustomHeader)
        binding?.titleView?.text = typedArray.getText(3)
        val showBackBtn = typedArray.getBoolean(0, true)
        val iconResId = typedArray.getResourceId(2, 0)
        val headerColor = typedArray.getColor(
            1,
            ColorUtil.getColor(QuiteRepresent.getApp(), R.color.white)
        )

        if (showBackBtn) {
            binding?.backButton?.visibility = View.VISIBLE
        } else {
            binding?.backButton?.visibility = View.GONE
        }

        if (iconResId == 0) {
            binding?.iconView?.visibility = View.GONE
        } else {
            binding?.iconView?.setImageResource(iconResId)
        }

        binding?.backButton?.setOnClickListener { onBackClicked(context, it) }
        binding?.iconView?.setOnClickListener { onRightClicked(it) }
        binding?.headerLayout?.setBackgroundColor(headerColor)

        // Recycled only after every attribute value has been read.
        typedArray.recycle()
    }

    /**
     * A resource id of 0 hides the icon instead of loading it.
     */
    fun setHeaderRightIcon(iconResId: Int) {
        if (iconResId != 0) {
            binding?.iconView?.visibility = View.VISIBLE
            binding?.iconView?.setImageResource(iconResId)
        } else {
            binding?.iconView?.visibility = View.GONE
        }
    }

    fun setAction(specifyAct: () -> Unit) {
        action = specifyAct
    }

    fun setHeaderBtnAction(act: Runnable) {
        this.headerBtnAction = act
    }

    fun setTitle(content: String) {
        binding?.titleView?.text = content
    }

    /**
     * Simulates a tap, so it follows the same action-or-goBack path as a real back press.
     */
    fun clickLeftIcon() {
        binding?.backButton?.performClick()
    }

    // 未设置自定义动作时交给所在Activity处理返回
    private fun onBackClicked(context: Context, v: View) {
        // With no action set, the cast requires the view's context to be a BaseActivity.
        if (action == null) {
            (context as BaseActivity).goBack()
        } else {
            action?.invoke()
        }
    }

    /**
     * Does nothing until setHeaderBtnAction has been called.
     */
    private fun onRightClicked(v: View) {
        headerBtnAction?.run()
    }
}
