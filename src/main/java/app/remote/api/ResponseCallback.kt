/*
 * Receives a request's outcome as an ALTETOResponse, or a failure code and message.
 */
package app.remote.api

import com.melnorix.mktapp.model.response.ALTETOResponse

interface ResponseCallback {
    fun onSuccessRes(response: ALTETOResponse)

    fun onFailRes(code: Int, message: String)

}
