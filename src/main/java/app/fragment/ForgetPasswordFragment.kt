/*
 * Drives the number check and code delivery of a password reset. Tapping the clickable hint in
 * sendPinButton runs onNextStep. It validates the number, then either calls verifyAccount to pick
 * SMS or pin delivery, or goes straight to SMS. The chosen path is stored in resetType. The
 * confirm button later verifies the typed code through the matching call: resetWithCode for "1"
 * and resetWithPin otherwise. One shared PinCountdownTimer blocks onNextStep while it is
 * unfinished. It is cancelled after a successful verification and in onDestroy.
 */
package app.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.api.AccountApi
import app.binding.ForgetPasswordBinding
import app.callback4.AccountService
import app.callback4.ResultCallback
import app.common.AccountPrefs
import app.common.CommonUtil
import app.remote.api.ResponseCallback
import app.util.ColorUtil
import app.widget.PinCountdownTimer
import com.base.common.ConfigUtil
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.response.ALTETOResponse
import com.melnorix.mktapp.ui.activity.ALTETOForgetPwdActivity

/**
 * First step of a password reset. It checks the mobile number with a pin or SMS code, then passes
 * the result to ALTETOForgetPwdActivity.openSetPassword.
 */
class ForgetPasswordFragment : BaseFragment() {
    private var countDownTimer: PinCountdownTimer? = null
    val binding by lazy { ForgetPasswordBinding.inflate(layoutInflater) }
    override fun getLayoutId(): Int = R.layout.xhsb_forget_password_fragment
    /**
     * Selects the verification path: "1" means an SMS code checked via AccountApi, and "0" means a
     * pin checked via AccountService. It is passed on unchanged to openSetPassword.
     */
    private var resetType = "0"


    private fun onConfirmClick(v:View) {
        val mobile = binding.forgetMobileInput.text.toString().trim()
        // Only the length (11 characters) is checked here; onNextStep applies the stricter prefix
        // and digit checks.
        if (mobile.length != 11) {
            getHostActivity()?.showToast("电话长度不符")
            return
        }
        val pin = binding.forgetPinInput.text.toString().trim()
        if (pin.isEmpty()) {
            getHostActivity()?.showToast("Pin不能为空")
            return
        }
        // Uses whichever resetType was last set. Before any code has been sent it is still the
        // initial "0", so the pin path is taken.
        if(resetType=="1"){
            resetWithCode()
        }else{
            resetWithPin()
        }
    }

    /**
     * Asks AccountService how this number must be verified for "reset" and branches on the
     * callback. SMS required sets resetType to "1" and calls sendSmsCode. Pin required sets it to
     * "0" and calls sendPinCodeLegacy.
     */
    private fun verifyAccount() {
        val mobile = binding.forgetMobileInput.text.toString().trim()
        AccountService.getInstance().checkAccount(
            requireActivity(), mobile, "reset", true, object : AccountService.LoginListener {
                override fun onError(errorCode: String, errorMsg: String) {
                    resetType = "0"
                    // Errors 10056 and 10057 only show the server message and send nothing. Any
                    // other error falls back to sending a pin.
                    if(errorCode=="10056"||errorCode=="10057"){
                        getHostActivity()?.showToast(errorMsg)
                    }else{
                        sendPinCodeLegacy()
                    }
                }
                override fun onSmsRequired() {
                    resetType = "1"
                    sendSmsCode()
                }

                override fun onPinRequired() {
                    resetType = "0"
                    sendPinCodeLegacy()
                }
            })
    }

    /**
     * Verifies the pin with AccountService. On success, data.toString() is passed to
     * openSetPassword together with the mobile number and resetType.
     */
    private fun resetWithPin() {
        val mobile = binding.forgetMobileInput.text.toString().trim()
        val pin = binding.forgetPinInput.text.toString().trim()
        AccountService.getInstance().verifyPin(
            requireActivity(), mobile, pin,
            object : ResultCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    // Stops the running countdown and puts the send title back on the button.
                    if (countDownTimer != null) {
                        countDownTimer!!.cancel()
                        binding.sendPinButton.setText(R.string.xhsb_send_sms_title)
                    }
                    // The host must be an ALTETOForgetPwdActivity. Any other non-null activity
                    // type makes this cast throw.
                    val activity = getHostActivity() as ALTETOForgetPwdActivity?
                    if (activity != null) {
                        activity.openSetPassword(mobile, data.toString(), resetType)
                    }
                }

                override fun onFailure(errorCode: String, errorMsg: String) {
                    getHostActivity()?.showToast(errorMsg)
                }
            })
    }
    /**
     * Checks the SMS code with AccountApi.loginByVerificationCode. Only response code 0 counts as
     * success, and its data is asserted non-null. Any other code shows the server message when one
     * is present.
     */
    private fun resetWithCode() {
        val mobile = binding.forgetMobileInput.text.toString().trim()
        val pin = binding.forgetPinInput.text.toString().trim()
        AccountApi.loginByVerificationCode(
            getHostActivity(),mobile,pin,
            object : ResponseCallback {
                override fun onSuccessRes(response: ALTETOResponse) {
                    if (response.code == 0) {
                        if (countDownTimer != null) {
                            countDownTimer!!.cancel()
                            binding.sendPinButton.text=getString(R.string.xhsb_send_sms_title)
                        }
                        val activity = getHostActivity() as ALTETOForgetPwdActivity?
                        if (activity != null) {
                            activity.openSetPassword(mobile, response.data!!, resetType)
                        }
                    } else {
                        response.message?.let { getHostActivity()?.showToast(it) }
                    }
                }

                override fun onFailRes(code: Int, msg: String) {
                    getHostActivity()?.showToast(msg)
                }
            })
    }

    /**
     * Requests a pin through AccountService. On success it shows a toast and starts the countdown.
     */
    private fun sendPinCodeLegacy() {
        val mobile = binding.forgetMobileInput.text.toString().trim()
        AccountService.getInstance().sendPinCode(
            getHostActivity(), mobile,
            object : ResultCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    getHostActivity()?.showToast("验证码发送成功!")
                    // The timer is created once and reused by every later send, including sends
                    // from sendSmsCode.
                    if (countDownTimer == null) {
                        // 60L * 1000L gives a 60 000 ms span with a 1 000 ms tick. The callback
                        // passed in rebuilds the clickable hint through setupPinHint.
                        countDownTimer = PinCountdownTimer(
                            getHostActivity(), binding.sendPinButton,
                            60L * 1000L, 1000L
                        ) { setupPinHint() }
                    }
                    countDownTimer!!.start()
                }

                override fun onFailure(errorCode: String, errorMsg: String) {
                    // Empty messages are dropped, so no blank toast appears.
                    if (errorMsg.isNotEmpty()) {
                        getHostActivity()?.showToast(errorMsg)
                    }
                }
            })
    }

    /**
     * Sends an SMS code via AccountApi with type 1. Only response code 0 starts the countdown;
     * otherwise the server message is shown.
     */
    private fun sendSmsCode() {
        val mobile = binding.forgetMobileInput.text.toString().trim()
        AccountApi.sendVerificationCode(
            getHostActivity(), mobile, 1,
            object : ResponseCallback {
                override fun onSuccessRes(response: ALTETOResponse) {
                    if (response.code == 0) {
                        if (countDownTimer == null) {
                            countDownTimer = PinCountdownTimer(
                                getHostActivity(), binding.sendPinButton,
                                60L * 1000L, 1000L
                            ) { setupPinHint() }
                        }
                        countDownTimer?.start()
                    } else {
                        response.message?.let { getHostActivity()?.showToast(it) }
                    }
                }

                override fun onFailRes(code: Int, msg: String) {
                    getHostActivity()?.showToast(msg)
                }
            })
    }


    /**
     * Makes the whole hint text one ClickableSpan whose tap calls onNextStep. LinkMovementMethod
     * is needed for the span to receive clicks inside the button text.
     */
    private fun setupPinHint() {
        val hint = getString(R.string.xhsb_send_pin_hint)
        val spannableString = SpannableString(hint)
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // Drawing needs a non-null host activity for the colour lookup; the link is
                // coloured, underlined and drawn without shadow.
                ds.color = ColorUtil.getColor(
                    getHostActivity()!!, R.color.alteto_default_hyper_color
                )
                ds.isUnderlineText = true
                ds.clearShadowLayer()
            }

            override fun onClick(widget: View) {
                onNextStep() // 执行点击操作
            }
        }, 0, hint.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.sendPinButton.text = spannableString
        binding.sendPinButton.movementMethod = LinkMovementMethod.getInstance()
    }
    private fun onNextStep() {
        // Ignores taps that CommonUtil.isRapidClick flags, and taps made while a countdown is
        // still unfinished.
        if (CommonUtil.isRapidClick) return
        if (null != countDownTimer && !countDownTimer?.isFinished!!) {
            return
        }

        val mobile = binding.forgetMobileInput.text.toString().trim()
        if (mobile.isEmpty()) {
            getHostActivity()?.showToast("手机不能为空")
            return
        }
        // Requires exactly 11 characters, a leading 1 and all digits. For example, "12345678901"
        // passes, while "22345678901" or "1234567890a" shows the toast.
        if (mobile.isNotEmpty() && (mobile.length != 11 || !mobile.startsWith("1") || !CommonUtil.isAllDigits(mobile))) {
            getHostActivity()?.showToast("请输入正确手机号")
            return
        }
        // The account check runs only when config enables it, the user is not blacklisted and
        // isUserInBside is true. Otherwise SMS is used directly with resetType "1".
        if(ConfigUtil.instance().isAccountCheckEnabled() && !AccountPrefs.instance.isUserBlacklisted && AccountPrefs.instance.isUserInBside){
            verifyAccount()
        }else{
            resetType="1"
            sendSmsCode()
        }
    }
    override fun initViews() {}
    override fun initData() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Listeners are attached here because this override returns binding.root and skips the
        // base inflation; initViews and initData stay empty.
        binding.modifyPasswordButton.setOnClickListener { v: View ->
            onConfirmClick(v)
        }
        // Shows the clickable hint at once so the first code can be requested.
        setupPinHint()
        return binding.root
    }

    override fun onDestroy() {
        // Cancels and drops the timer so no countdown keeps running after the fragment is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

}
