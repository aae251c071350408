/*
 * Handles phone-number registration: validating the form, requesting a verification code and
 * submitting the account by one of two paths. The verifyMode field, set whenever a code is
 * requested, decides whether onRegisterClick calls submitRegister (AccountApi, then automatic
 * login through RegisterLoginCallback) or submitRegisterByPhone (AccountService, then the
 * user-info screen). Code requests start from the clickable sendPin text built by setupResendHint;
 * a feature flag plus stored account state can route them through checkPhoneAvailable first. One
 * PinCountdownTimer is shared across sends: it is created on the first successful send and
 * cancelled after a successful registration or when the view is destroyed.
 */
package app.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.api.AccountApi
import app.binding.RegisterFragmentBinding
import app.callback4.AccountService
import app.callback4.ResultCallback
import app.common.AccountPrefs
import app.common.ActivityNavigator
import app.common.CommonUtil
import app.remote.api.ResponseCallback
import app.timer.PinCountdownTimer
import app.util.ColorUtil
import com.base.common.ConfigUtil
import com.base.common.GTConfig
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.response.ALTETOResponse
import com.melnorix.mktapp.ui.activity.ALTETOLoginActivity

class RegisterFragment : BaseFragment() {
    private val binding by lazy { RegisterFragmentBinding.inflate(this.layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Listeners and spans are wired here rather than in initViews, so they are set again each
        // time onCreateView runs.
        binding.xhsbRegisterSubmitBtn.setOnClickListener { onRegisterClick(it) }
        binding.passwordShow.setOnClickListener { onTogglePasswordClick(it) }
        setupAgreementLinks()
        return binding.rootView
    }

    /**
     * "1" means the last code came from requestVerifyCode and registration goes through
     * submitRegister; "0" means the SMS path and submitRegisterByPhone. With no code ever
     * requested, it stays "1".
     */
    private var verifyMode = "1"
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so it no longer updates sendPin after the view is gone.
        countDownTimer?.cancel()
    }
    /**
     * Checks run in order and stop at the first failure with a toast. For example, a 10-digit
     * mobile is rejected before the password, pin or checkbox are looked at.
     */
    fun onRegisterClick(view: View) {
        val mobile = binding.mobileInput.text.toString().trim()
        if(mobile.length != 11){
            hostActivity?.showToast("电话长度不符")
            return
        }
        val pwd = binding.passwordInput.text.toString().trim()
        // The length is counted after trim, so the range 6 to 16 applies to the trimmed text.
        if(pwd.length < 6 || pwd.length> 16){
            hostActivity?.showToast("密码长度不符")
            return
        }
        val isRight = CommonUtil.isAlphanumeric(pwd)
        if(!isRight){
            hostActivity?.showToast("密码不符合要求")
            return
        }

        val ver = binding.pinInput.text.toString().trim()
        if(ver.isEmpty()){
            hostActivity?.showToast("验证码不能为空")
            return
        }

        val isAgree = binding.agreementCheckbox.isChecked
        if(!isAgree){
            hostActivity?.showToast("请同意用户协议和隐私政策")
            return
        }
        // Uses the mode left by the most recent code request, not the one in force when the pin
        // was typed.
        if(verifyMode == "1"){
            submitRegister()
        }else{
            submitRegisterByPhone()
        }
    }

    /**
     * Starts false; each tap flips it, and the transformation method is swapped: null shows plain
     * text and PasswordTransformationMethod masks it.
     */
    private var passwordVisible = false
    fun onTogglePasswordClick(view: View) {
        passwordVisible = !passwordVisible
        if (passwordVisible) {
            binding.passwordShow.setImageResource(R.mipmap.icon_eye_open)
            binding.passwordInput.transformationMethod = null
        } else {
            binding.passwordShow.setImageResource(R.mipmap.icon_eye_close)
            binding.passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    private var countDownTimer: PinCountdownTimer? = null
    fun onSendCodeClick() {
        if(CommonUtil.isRapidClick){
            return
        }
        // Before the first successful send the timer is null, so no resend gate applies;
        // afterwards, sends are ignored until the timer reports canResend.
        if(countDownTimer != null){
            if(!countDownTimer?.canResend!!){
                return
            }
        }
        val mobile = binding.mobileInput.text.toString().trim()
        if(mobile.length != 11){
            hostActivity?.showToast("电话长度不符")
            return
        }
        // Together with the length check above, this requires 11 digits with a leading 1.
        val isNumber = mobile.startsWith("1") && CommonUtil.isAllDigits(mobile)
        if(!isNumber){
            hostActivity?.showToast("请输入正确手机号")
            return
        }
        // Only with the feature flag on, and a user who is not blacklisted and is in Bside, is the
        // phone checked first; every other case falls through to the "1" path.
        if(ConfigUtil.instance().isFeatureThree()){
            if(!AccountPrefs.getInstance().isUserBlacklisted && AccountPrefs.getInstance().isUserInBside){
                checkPhoneAvailable()
                return
            }
        }
        verifyMode = "1"
        requestVerifyCode()
    }
    /**
     * The three listener outcomes pick the path and set verifyMode before sending. Every
     * onLoginError sets mode "0". Codes 10056 and 10057 only show the message and send nothing;
     * any other error code still sends an SMS.
     */
    private fun checkPhoneAvailable(){
        val mobile = binding.mobileInput.text.toString().trim()
        AccountService.getInstance().checkPhone(hostActivity,mobile,"", false, object : AccountService.LoginListener{
            override fun onLoginError(code: String, errorMsg: String) {
                verifyMode = "0"
                if(code == "10056" || code == "10057"){
                    hostActivity?.showToast(errorMsg)
                    return
                }
                sendSmsCode()
            }

            override fun onVerifyRequired() {
                verifyMode = "1"
                requestVerifyCode()
            }

            override fun onSmsRequired() {
                verifyMode = "0"
                sendSmsCode()
            }

        })
    }
    /**
     * 手机注册
     */
    private fun submitRegisterByPhone(){
        // The fields are read again at submit time, so edits made after validation are not
        // checked. A loading indicator is shown and hidden on both outcomes.
        val mobile = binding.mobileInput.text.toString().trim()
        val pwd = binding.passwordInput.text.toString().trim()
        val verCode = binding.pinInput.text.toString().trim()
        hostActivity?.showLoading()
        AccountService.getInstance().registerAccount(requireActivity(),mobile,pwd,verCode, object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?) {
                hostActivity?.hideLoading()
                val text = data.toString()
                if (countDownTimer != null){
                    countDownTimer?.cancel()
                    // The label is reset to a plain string resource, replacing the clickable
                    // resend span.
                    binding.sendPin.text = getString(R.string.xhsb_send_sms_title)
                }
                // Either of the two GTConfig keys is passed on as "0"; any other result text is
                // passed to the user-info screen unchanged.
                if(text == GTConfig.KEY_R || text == GTConfig.KEY_S){
                    ActivityNavigator.toUserInfo(hostActivity!!,mobile,pwd,"0")
                    return
                }
                ActivityNavigator.toUserInfo(hostActivity!!,mobile,pwd,text)
            }
            override fun onFailure(errorCode: String, errorMsg: String) {
                hostActivity?.hideLoading()
                // An empty message shows nothing. Error code "1" shows a fixed text instead of the
                // server message.
                if(errorMsg.isNotEmpty()){
                    if(errorCode != "1"){
                        hostActivity?.showToast(errorMsg)
                    }else{
                        hostActivity?.showToast("账号或密码错误")
                    }
                }
            }
        })
    }

    /**
     * 注册
     */
    private fun submitRegister() {
        // Unlike the phone path, no loading indicator is shown here. Only response code 0 counts
        // as success; otherwise the message is shown when it is non-null.
        val mobile = binding.mobileInput.text.toString().trim()
        val pwd = binding.passwordInput.text.toString().trim()
        val verCode = binding.pinInput.text.toString().trim()
        AccountApi.signUp(hostActivity, mobile, pwd, verCode, object : ResponseCallback{
            override fun onSuccessRes(response: ALTETOResponse) {
                if(response.code == 0){
                    if (countDownTimer != null){
                        countDownTimer?.cancel()
                        binding.sendPin.text = getString(R.string.xhsb_send_sms_title)
                    }
                    // The same trimmed credentials are reused for the login call.
                    loginWithCredentials(mobile, pwd)
                }else{
                    val message = response.message
                    if(message != null)
                    hostActivity?.showToast(message)
                }
            }

            override fun onFailRes(code: Int, message: String) {
                hostActivity?.showToast(message)
            }
        })
    }
    /**
     * 短信验证码获取
     */
    private fun sendSmsCode() {
        // On success, the timer is created once with a 60000 ms span and 1000 ms ticks and then
        // restarted on later sends. Because the timer is reused, the callback given on its first
        // creation stays in effect whichever path sends later.
        val mobile = binding.mobileInput.text.toString().trim()
        AccountService.getInstance().sendSms(hostActivity, mobile, object : ResultCallback<Any?> {
            override fun onSuccess(data: Any?) {
                hostActivity?.showToast("验证码发送成功!")
                if(countDownTimer == null){
                    countDownTimer = PinCountdownTimer(hostActivity,binding.sendPin,60000,1000, ResendTimerCallback(this@RegisterFragment))
                }
                countDownTimer!!.start()
            }

            override fun onFailure(errorCode: String, errorMsg: String) {
                // Failures with an empty message are silent.
                if(errorMsg.length>0){
                    hostActivity?.showToast(errorMsg)
                }
            }
        })
    }
    /**
     * 获取验证码
     */
    private fun requestVerifyCode() {
        val mobile = binding.mobileInput.text.toString().trim()
        // Success requires response code 0. The timer is created here only if no earlier send made
        // one, with RetryTimerCallback as its callback.
        AccountApi.sendVerificationCode(hostActivity, mobile,0, object : ResponseCallback{
            override fun onSuccessRes(response: ALTETOResponse) {
                if(response.code == 0){
                    hostActivity?.showToast("验证码发送成功！")
                    if(countDownTimer == null){
                        countDownTimer = PinCountdownTimer(hostActivity,binding.sendPin,60000,1000, RetryTimerCallback(this@RegisterFragment))
                    }
                    countDownTimer?.start()
                }else{
                    val message = response.message
                    if(message != null)
                    hostActivity?.showToast(message)
                }
            }

            override fun onFailRes(code: Int, message: String) {
                hostActivity?.showToast(message)
            }
        })
    }
    /**
     * 协议点击事件
     */
    private fun setupAgreementLinks() {
        // Both link strings must be found in the checkbox text; if either is missing, neither span
        // nor movement method is set and the view keeps its layout text. For example, a
        // user-agreement index of 7 gives a span from 7 to 13, whatever the link string's real
        // length.
        val fullText = getString(R.string.xhsb_register_check_box)
        val spaText = SpannableString(fullText)

        val userAgreementText = getString(R.string.xhsb_register_check_hyper1)
        val privacyPolicyText = getString(R.string.xhsb_register_check_hyper2)

        val userAgreementIndex = fullText.indexOf(userAgreementText)
        val privacyPolicyIndex = fullText.indexOf(privacyPolicyText)

        val userAgreementClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                hostActivity?.let { ActivityNavigator.toWebView(it, getString(R.string.wfgj_company_title2),getString(R.string.fsjs_id_policy),"3") }
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtil.getColor(hostActivity!!,R.color.wfgj_client_text_color) // 设置文字颜色
                ds.isUnderlineText = true // 显示下划线
                ds.clearShadowLayer() // 清除阴影层
            }
        }

        val privacyPolicyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                hostActivity?.let { ActivityNavigator.toWebView(it, getString(R.string.wfgj_company_title3),getString(R.string.fsjs_id_private),"2") }
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtil.getColor(hostActivity!!,R.color.wfgj_client_text_color) // 设置文字颜色
                ds.isUnderlineText = true // 显示下划线
                ds.clearShadowLayer() // 清除阴影层
            }
        }

        // indexOf returns -1 when the substring is absent.
        if (userAgreementIndex != -1 && privacyPolicyIndex != -1) {
            // 链接范围固定为6个字符
            spaText.setSpan(
                userAgreementClickableSpan,
                userAgreementIndex,
                userAgreementIndex + 6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spaText.setSpan(
                privacyPolicyClickableSpan,
                privacyPolicyIndex,
                privacyPolicyIndex + 6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.agreementCheckboxContent.text = spaText
            // Without LinkMovementMethod the ClickableSpans would draw but not receive taps.
            binding.agreementCheckboxContent.movementMethod = LinkMovementMethod.getInstance()
        }

        // 跳转登录的文本点击事件
        val fullLoginText = getString(R.string.xhsb_my_register_to_login)
        val loginText = getString(R.string.xhsb_my_login)
        val spannableString = SpannableString(fullLoginText)

        // The login link covers 3 characters from where loginText starts. Tapping it asks the
        // host, cast to ALTETOLoginActivity, to switch to page 0.
        val startIndex = fullLoginText.indexOf(loginText)
        if (startIndex != -1) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    (hostActivity as ALTETOLoginActivity?)?.setInitPage(0)
                }
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ColorUtil.getColor(hostActivity!!,R.color.qrmy_default_brand_color) // 设置文字颜色
                    ds.isUnderlineText = true // 显示下划线
                    ds.clearShadowLayer() // 清除阴影层
                }
            }, startIndex,  startIndex + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.registerToLogin.text = spannableString
            binding.registerToLogin.movementMethod = LinkMovementMethod.getInstance()
        }
        // Called last, so sendPin starts out as a clickable resend link.
        setupResendHint()
    }
    /**
     * 重新获取
     */
    fun setupResendHint() {
        // The whole text is one span that calls onSendCodeClick. The timer callbacks call this
        // when a countdown ends to restore the clickable label, which is why it is public.
        val prefixText = getString(R.string.xhsb_send_pin_hint)
        val spannableString = SpannableString(prefixText)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onSendCodeClick()
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtil.getColor(hostActivity!!,R.color.wfgj_client_text_color) // 设置文字颜色
                ds.isUnderlineText = true // 显示下划线
                ds.clearShadowLayer() // 清除阴影层
            }
        }, 0, prefixText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.sendPin.text = spannableString
        binding.sendPin.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 注册成功后登录
     */
    private fun loginWithCredentials(mobile: String, password: String){
        // RegisterLoginCallback holds the credentials and this fragment; it saves the login and
        // closes the host activity on success.
        AccountApi.register(hostActivity, mobile,password, RegisterLoginCallback(mobile,password,this))
    }
    override fun initViews() {
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.wfgj_register_fragment
    }
}
