/*
 * Handles the login form: saved credentials are prefilled, input is validated, and one of two
 * login routes is chosen. The password route calls AccountApi.register directly. The code route
 * asks AccountService.preLogin first, then continues with the password route or falls back to
 * AccountService.login. Both successful routes save the credentials through AccountPrefs and close
 * ALTETOLoginActivity with a result code taken from its fromPage. The agreement and register texts
 * are made clickable when the view is created.
 */
package app.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.account.api.AccountApi
import app.binding.LoginFragmentBinding
import app.callback4.AccountService
import app.callback4.ResultCallback
import app.common.AccountPrefs
import app.common.ActivityNavigator
import app.common.CommonUtil
import app.remote.api.ResponseCallback
import com.base.common.ConfigUtil
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.response.ALTETOResponse
import com.melnorix.mktapp.ui.activity.ALTETOLoginActivity

//登录
class LoginFragment : BaseFragment() {
    private val binding: LoginFragmentBinding by lazy {
        LoginFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Toggled by onPasswordToggleClick; true pairs with the open-eye icon and no transformation,
     * false with masking and the closed-eye icon.
     */
    var passwordVisible = false
    /**
     * Set to "1" when preLogin succeeds and to "0" when it is unavailable or fails.
     */
    var loginStatus = "1"

    override fun getLayoutId(): Int {
        return R.layout.wfgj_login_fragment
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.submitBtn.setOnClickListener { this.onLoginClick(it) }
        binding.passwordShow.setOnClickListener { this.onPasswordToggleClick(it) }

        // Prefills both fields from the AccountPrefs keys LOGIN_NAME and LOGIN_PASS, falling back
        // to empty text when absent.
        val mobile = AccountPrefs.instance.getStringOrDefault("LOGIN_NAME", "")
        binding.mobileInput.setText(mobile)
        val password = AccountPrefs.instance.getStringOrDefault("LOGIN_PASS", "")
        binding.passwordInput.setText(password)

        setupAgreementLinks()
        return binding.rootView
    }

    private fun onPasswordToggleClick(v: View) {
        passwordVisible = !passwordVisible

        if (passwordVisible) {
            // 显示密码
            binding.passwordShow.setImageResource(R.mipmap.icon_eye_open)
            binding.passwordInput.transformationMethod = null
        } else {
            // 隐藏密码
            binding.passwordShow.setImageResource(R.mipmap.icon_eye_close)
            binding.passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The trimmed mobile must be
     * exactly 11 characters, and the trimmed password must be 6 to 16 characters and pass
     * CommonUtil.isAlphanumeric. The agreement box must be ticked. Example: a 5-character password
     * fails the length check before the character check runs.
     */
    private fun onLoginClick(v: View) {
        val mobile = binding.mobileInput.text.toString().trim()
        if (mobile.length != MOBILE_INVALID_LEN) {
            hostActivity?.showMessage("电话长度不符")
            return
        }

        val password = binding.passwordInput.text.toString().trim()
        if (password.length < PASSWORD_MIN_LEN || password.length > PASSWORD_MAX_LEN) {
            hostActivity?.showMessage("密码长度不符")
            return
        }

        if (!CommonUtil.isAlphanumeric(password)) {
            hostActivity?.showMessage("密码不符合要求")
            return
        }

        if (!binding.agreementCheckbox.isChecked) {
            hostActivity?.showMessage("请同意用户协议和隐私政策")
            return
        }

        // Login goes through loginByCode only when feature three is on and the user is in Bside
        // and not blacklisted. Every other combination calls loginByPassword directly.
        if (ConfigUtil.instance().isFeatureThree()) {
            val inBlack = AccountPrefs.instance.isUserBlacklisted
            if (!inBlack && AccountPrefs.instance.isUserInBside) {
                loginByCode()
            } else {
                loginByPassword()
            }
        } else {
            loginByPassword()
        }
    }

    /**
     * Shows the loading state, then asks AccountService to preLogin the trimmed mobile. Success
     * continues with loginByPassword. Unavailability, or a failure code other than 10056 and
     * 10057, falls back to loginBySdk; those two codes end the attempt with the service's message.
     * Whichever path finishes hides the loading.
     */
    private fun loginByCode() {
        val mobile = binding.mobileInput.text.toString().trim()

        hostActivity?.showLoading()
        AccountService.getInstance()
            .preLogin(requireActivity(), mobile, "login", true, object : AccountService.LoginListener {

                override fun onSucceeded() {
                    loginStatus = "1"
                    loginByPassword()
                }

                override fun onUnavailable() {
                    loginStatus = "0"
                    loginBySdk()
                }

                override fun onFailed(code: String, errMsg: String) {
                    loginStatus = "0"
                    if (code == "10056" || code == "10057") {
                        hostActivity?.hideLoading()
                        hostActivity?.showMessage(errMsg)
                    } else {
                        loginBySdk()
                    }
                }
            })
    }

    /**
     * Sends the trimmed mobile and password through AccountApi.register. A response code of 0
     * counts as success: loading is hidden, the credentials are saved with the flag "1", and the
     * activity is closed through the fromPage mapping. Any other code shows response.message when
     * present, and a transport failure shows its message.
     */
    private fun loginByPassword() {
        val mobile = binding.mobileInput.text.toString().trim()
        val password = binding.passwordInput.text.toString().trim()

        AccountApi.register(hostActivity, mobile, password, object : ResponseCallback {

            override fun onSuccessRes(response: ALTETOResponse) {
                if (response.code == 0) {
                    hostActivity?.hideLoading()
                    AccountPrefs.instance.saveLogin(mobile, password, true, "1")

                    val activity = getActivity() as ALTETOLoginActivity?
                    val intent = Intent()

                    // fromPage names the screen that opened login: HOME_PAGE 1, CATEGORY_PAGE 2,
                    // SHOPPING_PAGE 3, MY_PAGE 4, MAIN_HOME 5, and anything else or a missing
                    // activity 0. Example: MY_PAGE finishes with result 4 and an empty Intent.
                    val page = activity?.fromPage
                    val requestCode = when (page) {
                        "HOME_PAGE" -> 1
                        "CATEGORY_PAGE" -> 2
                        "SHOPPING_PAGE" -> 3
                        "MY_PAGE" -> 4
                        "MAIN_HOME" -> 5
                        else -> 0
                    }
                    // Code 5 is not returned as a result; the main screen is started and the host
                    // finishes instead.
                    if (requestCode == 5) {
                        context?.let { ActivityNavigator.toMain(it) }
                        hostActivity?.finish()
                    } else {
                        activity?.setResult(requestCode, intent)
                        activity?.finish()
                    }

                } else {
                    hostActivity?.hideLoading()
                    response.message?.let { hostActivity?.showMessage(it) }
                }
            }

            override fun onFailRes(code: Int, message: String) {
                hostActivity?.hideLoading()
                hostActivity?.showMessage(message)
            }
        })
    }

    /**
     * Fallback login through AccountService with the same trimmed credentials; it shows no loading
     * itself, relying on loginByCode having done so. Success saves the credentials with the flag
     * "0" and closes with the same fromPage mapping as loginByPassword.
     */
    private fun loginBySdk() {
        val mobile = binding.mobileInput.text.toString().trim()
        val password = binding.passwordInput.text.toString().trim()

        AccountService.getInstance()
            .login(requireActivity(), mobile, password, object : ResultCallback<Any?> {

                override fun onSuccess(result: Any?) {
                    hostActivity?.hideLoading()
                    AccountPrefs.instance.saveLogin(mobile, password, true, "0")

                    val activity = getActivity() as ALTETOLoginActivity?
                    val requestCode = when (activity?.fromPage) {
                        "HOME_PAGE" -> 1
                        "CATEGORY_PAGE" -> 2
                        "SHOPPING_PAGE" -> 3
                        "MY_PAGE" -> 4
                        "MAIN_HOME" -> 5
                        else -> 0
                    }
                    if (requestCode == 5) {
                        context?.let { ActivityNavigator.toMain(it) }
                        hostActivity?.finish()
                    } else {
                        activity?.setResult(requestCode, Intent())
                        activity?.finish()
                    }
                }

                override fun onFailure(resultStatus: String, message: String) {
                    hostActivity?.hideLoading()
                    // A status equal to UNICOM_RESULT_STATUS gets a fixed
                    // wrong-account-or-password message; any other status shows the service's own
                    // message.
                    if (resultStatus == UNICOM_RESULT_STATUS) {
                        hostActivity?.showMessage("账号或密码错误")
                    } else {
                        hostActivity?.showMessage(message)
                    }
                }
            })
    }

    /**
     * Turns two pieces of the agreement sentence into links to web pages, and one piece of the
     * register sentence into a link to the register page. A link is added only when its text is
     * found; if either agreement text is missing, the agreement label keeps its layout text.
     */
    private fun setupAgreementLinks() {
        //设置用户协议和隐私政策协议
        val text = hostActivity?.getString(R.string.xhsb_register_check_box) ?: ""
        val textSpan = SpannableString(text)

        // Requires an attached hostActivity; the !! throws when it is null.
        val userText = hostActivity!!.getString(R.string.xhsb_register_check_hyper1)
        val privacyText = hostActivity!!.getString(R.string.xhsb_register_check_hyper2)

        val userIndex = text.indexOf(userText)
        val privacyIndex = text.indexOf(privacyText)

        if (userIndex != -1 && privacyIndex != -1) {
            val userClick = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    hostActivity?.let {
                        ActivityNavigator.toWebView(
                            it,
                            getString(R.string.wfgj_company_title2),
                            getString(R.string.fsjs_id_policy),
                            "3"
                        )
                    }
                }

                // Draws the link in the brand color, underlined and without any shadow layer.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(hostActivity!!, R.color.qrmy_default_brand_color)
                    ds.isUnderlineText = true
                    ds.clearShadowLayer()
                }
            }
            // Each span covers exactly six characters from where its text starts, so only the
            // first six characters of the link text are clickable. SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // the span from growing when text is inserted at its edges.
            textSpan.setSpan(
                userClick,
                userIndex, userIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val privacyClick = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    hostActivity?.let {
                        ActivityNavigator.toWebView(
                            it,
                            getString(R.string.wfgj_company_title3),
                            getString(R.string.fsjs_id_private),
                            "2"
                        )
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(hostActivity!!, R.color.qrmy_default_brand_color)
                    ds.isUnderlineText = true
                    ds.clearShadowLayer()
                }
            }
            textSpan.setSpan(
                privacyClick,
                privacyIndex, privacyIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.agreementCheckboxContent.text = textSpan
            // LinkMovementMethod routes taps on the TextView to the ClickableSpan onClick methods;
            // without it the links render but do nothing.
            binding.agreementCheckboxContent.movementMethod = LinkMovementMethod.getInstance()
        }

        //设置去注册
        val noText = getString(R.string.xhsb_my_login_to_register)
        val registerText = getString(R.string.xhsb_my_register)

        val registerBar = SpannableString(noText)
        val registerIndex = noText.indexOf(registerText)
        // Three characters starting at the register text become a link that tells the login
        // activity to switch to page 1.
        if (registerIndex != -1) {
            registerBar.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    (hostActivity as ALTETOLoginActivity?)?.setInitPage(1)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(hostActivity!!, R.color.qrmy_default_brand_color)
                    ds.isUnderlineText = true
                    ds.clearShadowLayer()
                }
            }, registerIndex, registerIndex + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.loginToRegister.text = registerBar
            binding.loginToRegister.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    companion object {
        /**
         * Exact length the trimmed mobile number must have; anything shorter or longer is
         * rejected.
         */
        const val MOBILE_INVALID_LEN = 11
        const val PASSWORD_MIN_LEN = 6
        const val PASSWORD_MAX_LEN = 16

        const val UNICOM_RESULT_STATUS = "1"
    }
}
