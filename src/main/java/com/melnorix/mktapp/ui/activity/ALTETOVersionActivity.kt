/*
 * Shows a list of version entries that a view model supplies. onCreate builds the view model with
 * the application, gives it this activity and observes its versionList. Each emission replaces the
 * list's adapter.
 */
package com.melnorix.mktapp.ui.activity

import android.os.Bundle
import app.adapter.ExtendAdapter
import app.base.BaseActivity
import app.binding.VersionActivityBinding
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.home.HomeItem
import com.melnorix.mktapp.model.viewmodel.ALTETOVersionViewModel
import expand.market.abuse.owner.QuiteRepresent

class ALTETOVersionActivity : BaseActivity() {
    private val binding: VersionActivityBinding by lazy { VersionActivityBinding.inflate(layoutInflater) }
    lateinit var viewModel: ALTETOVersionViewModel

    override fun getLayoutView(): Int {
        return R.layout.qrmy_version_activity
    }

    override fun initLayoutView() {}

    override fun initViewData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        // Built directly rather than through a ViewModelProvider, so every onCreate, including
        // after a configuration change, gets a new instance.
        viewModel = ALTETOVersionViewModel( QuiteRepresent.getApp())
        viewModel.setActivity(this)
        // Observing with this activity as lifecycle owner delivers updates only while the screen
        // is started. The cast throws if the emitted list is not a MutableList.
        viewModel.versionList.observe(this) { homeItems ->updateVersionList(homeItems as MutableList<HomeItem>)}
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor(R.color.white)
    }

    private fun updateVersionList(list: MutableList<HomeItem>) {
        // A new adapter is built for every emission, replacing the previous one.
        val adapter = ExtendAdapter(list)
        binding.versionList.adapter = adapter
    }
}
