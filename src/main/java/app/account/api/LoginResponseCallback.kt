/*
 * Turns Retrofit results for account calls into ResponseCallback calls and hides the loading
 * indicator that AccountApi showed. A successful reply with a body goes to onSuccessRes. A non-2xx
 * reply reports -2 and a transport failure reports -3, each with a string-resource message read
 * from the activity, so errors are reported only when an activity is present.
 */
package app.account.api

import app.base.BaseActivity
import app.remote.api.ResponseCallback
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.response.ALTETOResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class LoginResponseCallback(
    activity: BaseActivity?,
    callback: ResponseCallback
) : Callback<ALTETOResponse> {
    private val activity: BaseActivity?
    private val callback: ResponseCallback

    init {
        this.activity = activity
        this.callback = callback
    }

    /**
     * Retrofit on Android delivers this on the main thread, so the UI can be touched here.
     */
    override fun onResponse(
        call: Call<ALTETOResponse>,
        response: Response<ALTETOResponse>
    ) {
        if (activity != null) {
            activity!!.hideLoading()
        }

        if (response.isSuccessful) {
            // A 2xx reply with a null body reaches neither onSuccessRes nor onFailRes.
            response.body()?.let { callback.onSuccessRes(it) }
        } else {
            if (activity != null) {
                callback.onFailRes(-2, activity.getString(R.string.xhsb_no_network_error3))
            }
        }
    }

    override fun onFailure(call: Call<ALTETOResponse>, t: Throwable) {
        if (activity != null) {
            activity!!.hideLoading()
        }

        if (activity != null) {
            callback.onFailRes(-3, activity.getString(R.string.xhsb_network_error1))
        }
    }
}
