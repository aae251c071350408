/*
 * Hosts the login and registration fragments. The INIT_PAGE extra picks which one shows first (0
 * for login, any other value for register), and setInitPage can switch later. FROM_PAGE records
 * the caller. If it is "MAIN_HOME", back clears the stored login status, password and mobile, then
 * closes the task's activities. Otherwise back sets result code 0 and finishes.
 */
package com.melnorix.mktapp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import app.base.BaseActivity
import app.binding.LoginActivityBinding
import app.common.AccountPrefs
import app.fragment.LoginFragment
import app.fragment.RegisterFragment
import com.ytjsapp.android.R

class ALTETOLoginActivity : BaseActivity() {

    val binding by lazy { LoginActivityBinding.inflate(layoutInflater) }
    override fun getLayoutView(): Int = R.layout.wfgj_login_activity
    override fun initLayoutView() {}
    override fun initViewData() {}

    private var initPage: Int = 0
    var fromPage: String = ""

    private var loginFragment: LoginFragment? = null
    private var registerFragment: RegisterFragment? = null

    private fun showLoginFragment() {
        if (loginFragment == null) {
            loginFragment = LoginFragment()
        }
        switchFragment(loginFragment, false)
    }

    private fun showRegisterFragment() {
        if (registerFragment == null) {
            registerFragment = RegisterFragment()
        }
        switchFragment(registerFragment, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        initPage = intent.getIntExtra("INIT_PAGE", 0)
        // A missing extra becomes the text "null" through toString, which just fails the
        // "MAIN_HOME" comparison.
        fromPage = (intent.getStringExtra("FROM_PAGE") as String?).toString()
        showPage()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromPage == "MAIN_HOME") {
                AccountPrefs.getInstance().putBoolean("LOGIN_STATUS", false)
                AccountPrefs.getInstance().password = ""
                AccountPrefs.getInstance().mobile = ""
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity. Returning true skips the default back handling.
                finishAffinity()
                return true
            }
            val data = Intent()
            // Result code 0 is RESULT_CANCELED. After finish(), the call still falls through to
            // super.onKeyDown.
            setResult(0, data)
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    fun setInitPage(initPage: Int) {
        this.initPage = initPage
        showPage()
    }

    private fun showPage() {
        if (initPage == 0) {
            showLoginFragment()
        } else {
            showRegisterFragment()
        }
    }

}
