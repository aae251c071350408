/*
 * Receives a news request's outcome: parsed response, or failure code and message.
 */
package app.remote.api

import com.melnorix.mktapp.model.response.ALTETONewsResponse

interface NewsCallback {
    fun onSuccessNews(response: ALTETONewsResponse)

    fun onFailRes(code: Int, message: String)

}
