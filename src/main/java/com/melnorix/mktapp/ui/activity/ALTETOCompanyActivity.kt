/*
 * Shows a company list. The activity-scoped ALTETOCompanyViewModel is given this activity, and
 * each companyList emission replaces the adapter field with a new ExtendAdapter bound to the list
 * view.
 */
package com.melnorix.mktapp.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import app.adapter.ExtendAdapter
import app.base.BaseActivity
import app.binding.CompanyFragmentBinding
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.home.HomeItem
import com.melnorix.mktapp.model.viewmodel.ALTETOCompanyViewModel

class ALTETOCompanyActivity : BaseActivity() {

    val binding by lazy { CompanyFragmentBinding.inflate(layoutInflater) }

    override fun getLayoutView(): Int = R.layout.wfgj_company_fragment
    override fun initLayoutView() {}
    override fun initViewData() {}

    /**
     * Because of by viewModels(), the same instance survives configuration changes, so the
     * observer reattaches to the same live data after rotation.
     */
    private val viewModel: ALTETOCompanyViewModel by viewModels()

    private var adapter: ExtendAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        viewModel.setActivity(this)
        viewModel.companyList.observe(this) {
            adapter = ExtendAdapter(it as MutableList<HomeItem>)
            binding.companyList.adapter = adapter
        }
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor(udesk.udeskasr.R.color.white)
    }

}
