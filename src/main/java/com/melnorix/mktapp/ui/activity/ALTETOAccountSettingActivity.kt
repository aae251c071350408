/*
 * Shows a list of account entries. On creation it builds its own ALTETOAccountViewModel from the
 * application object and gives it this activity. It then observes accountList and swaps in a new
 * ExtendAdapter each time that live data emits.
 */
package com.melnorix.mktapp.ui.activity

import android.os.Bundle
import app.adapter.ExtendAdapter
import app.base.BaseActivity
import app.binding.AccountSettingBinding
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.home.HomeItem
import com.melnorix.mktapp.model.viewmodel.ALTETOAccountViewModel
import expand.market.abuse.owner.QuiteRepresent

class ALTETOAccountSettingActivity : BaseActivity(){

    val binding by lazy { AccountSettingBinding.inflate(layoutInflater) }

    override fun getLayoutView(): Int = R.layout.qrmy_account_setting_activity
    override fun initLayoutView() {}
    override fun initViewData() {}

    lateinit var viewModel: ALTETOAccountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        // This is built directly, not through a ViewModel provider, so every run of onCreate makes
        // a new instance, including after a configuration change.
        viewModel = ALTETOAccountViewModel(QuiteRepresent.getApp())
        viewModel.setActivity(this)
        viewModel.accountList.observe(this) {
            val adapter = ExtendAdapter(it as MutableList<HomeItem>)
            binding.accountList.adapter = adapter
        }
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor(udesk.udeskasr.R.color.white)
    }

}
