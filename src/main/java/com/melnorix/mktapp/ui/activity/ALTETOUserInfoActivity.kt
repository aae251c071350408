/*
 * Runs the user-info step of sign-in using the mobile, password and customer id taken from the
 * intent extras. An id of "0" shows a result panel from a ViewStub; any other id hosts a
 * LoginFragment. Results from that fragment, and choices in a confirmation dialog, update the
 * submitted and approved flags. The header action, the fragment and the dialog all end in login.
 * login sends the flags to AccountService and, on success, stores the account in AccountPrefs.
 */
package com.melnorix.mktapp.ui.activity

import android.graphics.Paint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import app.base.BaseActivity
import app.binding.UserInfoActivityBinding
import app.callback4.AccountService
import app.callback4.ResultCallback
import app.common.AccountPrefs
import com.base.common.CommonDialog2
import com.google.gson.Gson
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.account.ALTETOAccount
import expand.market.abuse.owner.QuiteRepresent
import login.ui.LoginFragment

class ALTETOUserInfoActivity : BaseActivity() {
    private val binding: UserInfoActivityBinding by lazy { UserInfoActivityBinding.inflate(layoutInflater) }

    /**
     * Stay empty until getLayoutView copies the extras into them.
     */
    private var mobile: String = ""
    private var password: String = ""
    private var customerUuid: String = ""
    /**
     * Set to true by most fragment results and set back to false by the dialog's second button;
     * login sends it with approved.
     */
    private var submitted: Boolean = false
    private var approved: Boolean = false

    var dialog: CommonDialog2? = null
    var resultView: View? = null
    var currentFragment: LoginFragment? = null

    override fun getLayoutView(): Int {
        // Calling toString on a null String? gives the text "null", so a missing extra becomes
        // "null" rather than an empty string.
        mobile = (intent.getStringExtra("mobile") as String?).toString()
        password = (intent.getStringExtra("pass") as String?).toString()
        customerUuid = (intent.getStringExtra("updateCustomerUuid") as String?).toString()

        return R.layout.xhsb_user_info_activity
    }

    fun getMobile(): String {
        return mobile
    }

    fun getPassword(): String {
        return password
    }

    fun initView() {
        binding.defaultHeader.setAction{
            // An id of "0" logs in at once. Otherwise the confirmation dialog appears until the
            // fragment has reported a submission, and after that the action logs in.
            if (customerUuid == "0") {
                login()
            } else if (!submitted) {
                showDialog()
            } else {
                login()
            }
        }

        setupPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    /**
     * Sends the back key to the header's left icon so that both back paths behave the same;
     * returning true consumes the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            binding.defaultHeader.clickLeftIcon()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initLayoutView() {}

    override fun initViewData() {}

    /**
     * The first button only closes the dialog. The second closes it, clears submitted and then
     * logs in.
     */
    fun onDialogButton(which: Int) {
        when (which) {
            R.id.tv_dialog_btn1 -> dialog?.dismiss()
            R.id.tv_dialog_btn2 -> {
                dialog?.dismiss()
                submitted = false
                login()
            }
        }
    }

    /**
     * The cast throws if the listener passes null or a non-Int. Result 1 sets both flags and logs
     * in, 3 only marks submitted, and 0 only changes the title. Any other value, such as 2, marks
     * submitted and logs in with approved unchanged.
     */
    fun onFragmentResult(userData: Any?) {
        val result: Int = userData as Int
        if (result == 1) {
            approved = true
            submitted = true
            login()
        } else if (result == 3) {
            submitted = true
        } else if (result == 0) {
            binding.defaultHeader.setTitle(getString(R.string.xhsb_user_info_shenhe))
        } else {
            submitted = true
            login()
        }
    }

    private fun login() {
        // Both callbacks call hideLoading. On success the account is stored as JSON under
        // "LOGIN_ACCOUNT" and the login is also saved through saveLogin.
        AccountService.getInstance().login(this, mobile, password, submitted, approved,object : ResultCallback<Any> {
            override fun onSuccess(result: Any?) {
                hideLoading()
                val account = ALTETOAccount(null, getMobile(), getPassword())

                val accountModel: String = Gson().toJson(account)
                AccountPrefs.getInstance().putString("LOGIN_ACCOUNT", accountModel)
                AccountPrefs.getInstance().saveLogin(getMobile(), getPassword(), true, "0")
            }

            override fun onFailure(code: String, message: String) {
                hideLoading()
            }
        })
    }

    fun showDialog() {
        val builder: CommonDialog2.Builder = CommonDialog2.Builder()
        builder.setIconRes(R.mipmap.theme_dialog_comfirm)
        builder.setTitle(QuiteRepresent.getAppString(R.string.dialog_title_tips1))
        builder.setContent(QuiteRepresent.getAppString(R.string.dialog_subtitle_tips1))
        builder.setButton1Text(QuiteRepresent.getAppString(R.string.dialog_title_btn1))
        builder.setButton2Text(QuiteRepresent.getAppString(R.string.dialog_kyc_title_btn2))

        // Each call builds a new dialog and replaces the stored reference; its button clicks go to
        // onDialogButton.
        dialog = builder.build(this)
        dialog?.setOnButtonClickListener{ id -> onDialogButton(id) }
        dialog?.show()
    }

    fun showFragment(fragment: LoginFragment) {
        // The host fragment manager is set to supportFragmentManager the first time it is needed.
        if (getHostFragmentManager() == null) {
            setHostFragmentManager(supportFragmentManager)
        }

        // 添加新fragment
        setFragmentTransaction(getHostFragmentManager()?.m())
        // The add step runs only when the j0 lookup with the current tag returns null and the
        // fragment is not yet added. An IllegalStateException there is printed, and the remaining
        // steps still run.
        if (getHostFragmentManager()?.j0(getFragmentTag()) == null && !fragment.isAdded) {
            try {
                getFragmentTransaction()
                    ?.c(R.id.contentFragment, fragment, getFragmentTag())
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }

        // 隐藏旧fragment
        if (getShownFragment() != null) {
            getFragmentTransaction()?.q(getShownFragment()!!)
        }

        // 显示新fragment
        getFragmentTransaction()
            ?.z(fragment)
                getFragmentTransaction()
                    ?.k()
    }

    fun setupResultLayout() {
        val stub = findViewById<ViewStub>(R.id.user_info_result_layout)
        // The !! throws if the stub is not found by this id. The only caller is setupPage's "0"
        // branch, which runs once from onCreate.
        resultView = stub!!.inflate()
        val back_btn: TextView? = resultView?.findViewById(R.id.back_button)
        val customer_btn: TextView? = resultView?.findViewById(R.id.custom_click)
        // This assignment replaces all of the paint's existing flags with the underline flag
        // alone.
        customer_btn?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        back_btn?.setOnClickListener { view -> onBackClick(view) }
        customer_btn?.setOnClickListener { view -> onCustomClick(view) }
    }

    fun setupPage() {
        if (customerUuid == "0") {
            binding.defaultHeader.setTitle(getString(R.string.xhsb_user_info_shenhe))
            binding.contentFragment.visibility = View.GONE
            setupResultLayout()
        } else {
            binding.defaultHeader.setTitle(getString(R.string.xhsb_user_info_title))
            setFragmentTag( "userinfoFragment")
            currentFragment = LoginFragment()
            // The customer id is given to the fragment before it is shown.
            currentFragment!!.captcha = customerUuid
            currentFragment!!.setListener { userData -> onFragmentResult(userData) }
            showFragment(currentFragment!!)
        }
    }

    fun onBackClick(view: View?) {
        finish()
    }

    fun onCustomClick(view: View?) {
        AccountService.getInstance().openCustomerService(this)
    }
}
