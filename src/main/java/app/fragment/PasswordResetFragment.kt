/*
 * Second step of a password reset. It reads mobile, data and apackage from the arguments. The user
 * types and confirms a new password, with show/hide toggles on both fields, and then submits it.
 * An apackage of "1" sends it through AccountApi.resetPassword, and any other value sends it
 * through AccountService.resetLegacy. Both paths end in showResetSuccess, whose confirm button
 * finishes the host activity.
 */
package app.fragment

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.api.AccountApi
import app.binding.ResetPasswordBinding
import app.callback4.AccountService
import app.callback4.ResultCallback
import app.common.CommonUtil
import app.dialog.Callback2
import app.remote.api.ResponseCallback
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.response.ALTETOResponse

class PasswordResetFragment : BaseFragment() {

    /**
     * Both fields start masked (false), and each eye tap flips its own flag.
     */
    private var passwordVisible = false
    private var confirmVisible = false
    val binding by lazy { ResetPasswordBinding.inflate(layoutInflater) }
    override fun getLayoutId(): Int = R.layout.xhsb_reset_password_fragment
    /**
     * Filled from the arguments in onCreateView. data is sent back with the new password in either
     * reset call.
     */
    var mobile: String = ""
    var data: String = ""
    var apackage: String = ""


    /**
     * A null transformation method shows plain text, and PasswordTransformationMethod masks it
     * again. The eye icon is swapped to match.
     */
    private fun onPasswordEyeClick(v: View) {
        passwordVisible = !passwordVisible
        if (passwordVisible) {
            binding.firstPasswordEye.setImageResource(R.mipmap.icon_eye_open)
            binding.firstPasswordInput.transformationMethod = null
        } else {
            binding.firstPasswordEye.setImageResource(R.mipmap.icon_eye_close)
            binding.firstPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    private fun onConfirmEyeClick(v: View) {
        confirmVisible = !confirmVisible
        if (confirmVisible) {
            binding.secondPasswordEye.setImageResource(R.mipmap.icon_eye_open)
            binding.secondPasswordInput.transformationMethod = null
        } else {
            binding.secondPasswordEye.setImageResource(R.mipmap.icon_eye_close)
            binding.secondPasswordInput.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    /**
     * Checks run in this order: both fields filled, fields equal, then CommonUtil.isAlphanumeric
     * on the new password. The first failing check shows a toast and stops. Both inputs are
     * trimmed, so "ab1 " and "ab1" count as equal.
     */
    private fun onSubmitClick(v: View) {
        val newPassword = binding.firstPasswordInput.text.toString().trim()
        val confirmPassword = binding.secondPasswordInput.text.toString().trim()
        if (newPassword.isEmpty() || confirmPassword.isEmpty()) {
            getHostActivity()?.showToast("两个密码都需要填写")
            return
        }
        if (newPassword != confirmPassword) {
            getHostActivity()?.showToast("两个密码不一致")
            return
        }
        if (!CommonUtil.isAlphanumeric(newPassword)) {
            getHostActivity()?.showToast("密码不合规范")
            return
        }
        if(apackage=="1"){
            resetPassword()
        }else{
            resetPasswordLegacy()
        }
    }

    private fun resetPasswordLegacy() {
        // Re-reads and trims the first field, as onSubmitClick did, before sending.
        val password = binding.firstPasswordInput.text.toString().trim()
        AccountService.getInstance().resetLegacy(
            requireActivity(), mobile, password, data,
            object : ResultCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    showResetSuccess()
                }

                override fun onFailure(errorCode: String, errorMsg: String) {
                    getHostActivity()?.showToast(errorMsg)
                }
            })
    }
    private fun resetPassword() {
        val password = binding.firstPasswordInput.text.toString().trim()
        AccountApi.resetPassword(
            getHostActivity(), mobile, password, data,
            object : ResponseCallback {
                override fun onSuccessRes(response: ALTETOResponse) {
                    // Only code 0 counts as success. Other codes show the server message when one
                    // is present.
                    if (response.code == 0) {
                        showResetSuccess()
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
     * Does nothing when there is no host activity. onCancel leaves the screen open, and onConfirm
     * finishes the host.
     */
    private fun showResetSuccess() {
        val host = getHostActivity()
        if (host != null) {
            host.showConfirmDialog(
                getString(R.string.xhsb_reset_pwd_success),
                object : Callback2 {
                    override fun onCancel() {}
                    override fun onConfirm() {
                        getHostActivity()?.finish()
                    }
                })
        }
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
        // With no arguments bundle, the null result of the safe call becomes the text "null"
        // through toString(). With a bundle, missing keys give "" for mobile and data and "1" for
        // apackage, which selects the AccountApi path.
        mobile = arguments?.getString("KEY_MOBILE_VALUE", "").toString()
        data = arguments?.getString("KEY_DATA_VALUE", "").toString()
        apackage = arguments?.getString("KEY_APACKAGE_VALUE", "1").toString()
        binding.firstPasswordEye.setOnClickListener { v: View ->
            onPasswordEyeClick(v)
        }
        binding.secondPasswordEye.setOnClickListener { v: View ->
            onConfirmEyeClick(v)
        }
        binding.resetPasswordButton.setOnClickListener { v: View ->
            onSubmitClick(v)
        }
        return binding.root
    }
}
