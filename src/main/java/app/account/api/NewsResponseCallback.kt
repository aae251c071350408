/*
 * Handles news replies the way LoginResponseCallback handles account replies. It hides loading,
 * passes a 2xx body to onSuccessNews, and reports -2 for non-2xx replies and -3 for transport
 * failures, with messages from activity strings. With a null activity, failures are never
 * reported.
 */
package app.account.api

import app.base.BaseActivity
import app.remote.api.NewsCallback
import com.ytjsapp.android.R
import com.melnorix.mktapp.model.response.ALTETONewsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class NewsResponseCallback(
    activity: BaseActivity?,
    callback: NewsCallback
) : Callback<ALTETONewsResponse> {
    private val activity = activity
    private val callback: NewsCallback

    init {
        this.callback = callback
    }

    override fun onFailure(call: Call<ALTETONewsResponse>, t: Throwable) {
        if (activity != null) {
            activity!!.hideLoading()
            callback.onFailRes(-3, activity.getString(R.string.xhsb_network_error1))
        }
    }

    override fun onResponse(
        call: Call<ALTETONewsResponse>,
        response: Response<ALTETONewsResponse>
    ) {
        if (activity != null) {
            activity!!.hideLoading()
        }

        if (response.isSuccessful) {
            // A null body on a 2xx reply gets no callback at all.
            response.body()?.let { callback.onSuccessNews(it) }
        } else if (activity != null) {
            callback.onFailRes(-2, activity.getString(R.string.xhsb_no_network_error3))
        }
    }
}
