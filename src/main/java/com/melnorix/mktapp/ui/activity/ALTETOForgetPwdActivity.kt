/*
 * Hosts the password recovery flow in two fragments. The forgot-password screen is shown on
 * creation. openSetPassword is public for callers outside the activity and moves to the reset
 * screen, passing phone, data and apackage as arguments. Each fragment is created once, cached in
 * its field and reused on later calls.
 */
package com.melnorix.mktapp.ui.activity

import android.os.Bundle
import app.base.BaseActivity
import app.binding.ForgetActivityBinding
import app.fragment.ForgetPasswordFragment
import app.fragment.PasswordResetFragment
import com.ytjsapp.android.R

class ALTETOForgetPwdActivity : BaseActivity() {

    val binding by lazy { ForgetActivityBinding.inflate(layoutInflater) }

    override fun getLayoutView(): Int = R.layout.zfhj_forget_activity
    override fun initLayoutView() {}
    override fun initViewData() {}


    private var forgetFragment: ForgetPasswordFragment? = null
    private var resetFragment: PasswordResetFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        showForgetFragment()
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor(udesk.udeskasr.R.color.white)
    }

    private fun showForgetFragment() {
        if (forgetFragment == null) {
            forgetFragment = ForgetPasswordFragment()
        }
        switchFragment(forgetFragment, false)
    }

    fun openSetPassword(phone: String, data: String, apackage: String) {
        if (resetFragment == null) {
            resetFragment = PasswordResetFragment()
        }
        // The arguments bundle is replaced on every call, so a reused fragment gets the latest
        // values. switchFragment here uses its default second argument, unlike the false passed
        // for the first screen.
        val bundle = Bundle().also {
            it.putString("KEY_MOBILE_VALUE", phone)
            it.putString("KEY_DATA_VALUE", data)
            it.putString("KEY_APACKAGE_VALUE", apackage)
        }
        resetFragment?.arguments = bundle
        switchFragment(resetFragment)
    }

}
