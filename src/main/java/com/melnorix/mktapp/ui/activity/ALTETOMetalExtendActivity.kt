/*
 * Shows a list whose contents come from the metalList LiveData of ALTETOMetalExtendViewModel.
 * Every value it emits builds a new ExtendAdapter and sets it on companyList. The view model
 * receives this activity through setActivity before the observer is registered.
 */
package com.melnorix.mktapp.ui.activity

import adapter.ExtendAdapter
import android.os.Bundle
import androidx.activity.viewModels
import base.BaseActivity
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.home.HomeItem
import com.melnorix.mktapp.model.viewmodel.ALTETOMetalExtendViewModel
import app.binding.CompanyFragmentBinding
import expand.market.abuse.owner.QuiteRepresent

class ALTETOMetalExtendActivity : BaseActivity() {

    private val binding by lazy { CompanyFragmentBinding.inflate(layoutInflater) }
    private var adapter: ExtendAdapter? = null
    private val viewModel: ALTETOMetalExtendViewModel by viewModels()

    override fun getLayoutView(): Int {
        return R.layout.wfgj_company_fragment
    }

    override fun initLayoutView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        viewModel.setActivity(this)

        viewModel.metalList.observe(this) { list ->
            onMetalListChanged(list)
        }

        // The header title is taken through QuiteRepresent.getAppString rather than this
        // activity's getString.
        binding.altetoDefaultHeader.setTitle(QuiteRepresent.getAppString(R.string.qrmy_more_title2))
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor(udesk.udeskasr.R.color.white)
    }

    override fun initViewData() {}

    private fun onMetalListChanged(list: List<HomeItem>?) {
        // The emitted value has to be a non-null mutable list for this cast to succeed. Each
        // emission replaces the adapter instead of updating the old one.
        adapter = ExtendAdapter(list as MutableList<HomeItem>)
        binding.companyList.setAdapter(adapter)
    }
}
