/*
 * A feedback form. Pressing submit reads no form content in this code. It shows loading for three
 * seconds, then a success dialog, and confirming that dialog closes the activity.
 */
package com.melnorix.mktapp.ui.activity

import android.os.Bundle
import android.os.Handler
import app.base.BaseActivity
import app.binding.GiveOpinionBinding
import app.listener.Callback2
import com.ytjsapp.android.R

class ALTETOGiveOpinionActivity : BaseActivity() {

    val binding by lazy { GiveOpinionBinding.inflate(layoutInflater) }

    override fun getLayoutView(): Int = R.layout.xhsb_give_opinion_fragment
    override fun initLayoutView() {}
    override fun initViewData() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.submitButton.setOnClickListener {
            showLoading()
            // Handler() with no argument uses the current thread's looper, which is the main
            // thread inside a click listener. Nothing removes this callback, so it runs even if
            // the activity finishes within the delay.
            Handler().postDelayed({
                finishWithSuccess(this)
            }, 3000)
        }
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor(udesk.udeskasr.R.color.white)
    }

    // 隐藏加载并弹出提交成功提示，确认后关闭页面
    private fun finishWithSuccess(cx: ALTETOGiveOpinionActivity) {
        cx.hideLoading()
        val tip = cx.getString(R.string.xhsb_setting_give_opinion_success)
        cx.showConfirmDialog(tip, object : Callback2 {
            // Cancelling the dialog leaves the activity open with loading already hidden.
            override fun onCancel() {}
            override fun onConfirm() {
                cx.finish()
            }
        })
    }

}
