/*
 * Handles the result of the login call made after a registration succeeds. On code 0, it stores
 * the credentials through AccountPrefs and closes the host login activity, either by opening the
 * main screen or by returning a result code derived from the activity's fromPage. Any other code,
 * or a failed call, shows the message as a toast.
 */
package app.fragment

import android.content.Intent
import app.common.AccountPrefs
import app.common.ActivityNavigator
import app.remote.api.ResponseCallback
import com.melnorix.mktapp.model.response.ALTETOResponse
import com.melnorix.mktapp.ui.activity.ALTETOLoginActivity

/**
 * 注册成功后,登录
 */
internal class RegisterLoginCallback(private val mobile: String,
    private val password: String,
    private val fragment: RegisterFragment
) : ResponseCallback {
    override fun onSuccessRes(response: ALTETOResponse) {
        if (response.code == 0) {
            AccountPrefs.getInstance().saveLogin(mobile, password, true, "1")
            val activity = fragment.hostActivity as ALTETOLoginActivity?
            val intent = Intent()
            // A null host activity gives a null source, which maps to 0.
            val sourceRes = (if (activity != null) activity.fromPage else null)
            // Each known page string maps to a result code from 1 to 5, and anything else maps to
            // 0. For example, "MY_PAGE" finishes the activity with result 4.
            val loginRequest = when (sourceRes) {
                "HOME_PAGE" -> {
                    1
                }
                "CATEGORY_PAGE" -> {
                    2
                }
                "SHOPPING_PAGE" -> {
                    3
                }
                "MY_PAGE" -> {
                    4
                }
                "MAIN_HOME" -> {
                    5
                }
                else -> {
                    0
                }
            }
            // Code 5 is never returned as a result; the main screen is started directly instead,
            // and only if the fragment still has a context.
            if (loginRequest == 5) {
                val ctx = fragment.context
                if (ctx != null) {
                    ActivityNavigator.toMain(ctx)
                }
                fragment.hostActivity?.finish()
            } else {
                // The intent carries no extras, so callers receive only the result code.
                activity?.setResult(loginRequest, intent)
                activity?.finish()
            }
        } else {
            if (fragment.hostActivity != null)
                fragment.hostActivity!!.showToast(response.message!!)
        }
    }

    override fun onFailRes(code: Int, message: String) {
        fragment.hostActivity?.showToast(message)
    }
}
