/*
 * Declares Retrofit endpoints for login, registration, verification codes, password reset, user
 * deletion and loading more news. Each method takes a prebuilt request body or path value and
 * returns an unexecuted Call, which the caller must enqueue or execute. The callback interfaces
 * are not referenced here.
 */
package app.remote.api

import com.melnorix.mktapp.model.response.ALTETONewsResponse
import com.melnorix.mktapp.model.response.ALTETOResponse

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path

interface UserService {
    @POST("public/v1/login")
    fun login(@Body request: RequestBody): Call<ALTETOResponse>

    @POST("public/v1/register")
    fun register(@Body request: RequestBody): Call<ALTETOResponse>

    @POST("public/v1/verification/code")
    fun sendVerificationCode(@Body request: RequestBody): Call<ALTETOResponse>

    @POST("public/v1/getResetPwdCaptcha")
    fun getResetPwdCaptcha(@Body body: RequestBody): Call<ALTETOResponse>

    @POST("public/v1/validateResetPwdCaptcha")
    fun validateResetPwdCaptcha(@Body body: RequestBody): Call<ALTETOResponse>

    @POST("public/v1/resetPwd")
    fun resetPassword(@Body body: RequestBody): Call<ALTETOResponse>

    // DELETE with a request body needs the generic HTTP annotation
    @HTTP(method = "DELETE", path = "public/v1/users", hasBody = true)
    fun deleteUser(@Body body: RequestBody): Call<ALTETOResponse>

    /**
     * The literal path has an empty segment between more and the id. Retrofit URL-encodes
     * homeNewsId into the last segment.
     */
    @GET("news/v2/more//{homeNewsId}")
    fun getMoreNews(@Path("homeNewsId") homeNewsId: String): Call<ALTETONewsResponse>
}
