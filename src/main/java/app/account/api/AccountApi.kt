/*
 * Builds JSON request bodies for phone-number account actions (password and code login,
 * registration, password reset, sending verification codes) and a news fetch, then sends each
 * asynchronously through Retrofit. Every public method follows one path: show the activity's
 * loading indicator if there is an activity, assemble the JSON, build a fresh Retrofit and OkHttp
 * client for a base URL read from RemoteConfig, store it and the created UserService in the
 * object's fields, and enqueue the call. Replies go to LoginResponseCallback or
 * NewsResponseCallback, which hide the indicator and forward results to the caller's callback.
 * Because each request overwrites currentRetrofit and apiService, those fields reflect only the
 * most recent call.
 */
package app.account.api

import app.account.api.LoginResponseCallback
import app.account.api.NewsResponseCallback
import app.account.api.HeaderInterceptor
import app.base.BaseActivity
import app.callback4.RemoteConfig
import app.common.BuildConfig
import app.common.ChannelUtil
import app.remote.api.NewsCallback
import app.remote.api.ResponseCallback
import app.remote.api.UserService
import com.base.common.ConfigUtil
import com.melnorix.mktapp.model.response.ALTETONewsResponse
import com.melnorix.mktapp.model.response.ALTETOResponse
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AccountApi {
    private var sharedRetrofit: Retrofit? = null
    private var currentRetrofit: Retrofit? = null
    private var apiService: UserService? = null
    /**
     * Content type for every JSON body built here; fetchNews sends no body and does not use it.
     */
    private val JSON_MEDIA_TYPE = "application/json".toMediaType()

    /**
     * Sends phone number and password, with source and medium taken from the remote config's
     * signature_msg rather than the build channel; for example, signature_msg "abc" with app code
     * 7 gives medium "abc_7". The body goes through UserService.deleteUser and is enqueued only
     * when a call object comes back.
     */
    fun loginByPassword(
        activity: BaseActivity?,
        mobilePhone: String,
        password: String,
        callback: ResponseCallback
    ) {
        // The loading indicator is shown before any work; the response callbacks hide it on reply
        // or failure, so a null activity means no indicator and no error messages.
        if (activity != null) {
            activity.showLoading()
        }
        val paramsJson = JSONObject()
        paramsJson.put("source", ConfigUtil.instance().mConfigObject.optString("signature_msg"))
        paramsJson.put(
            "medium",
            ConfigUtil.instance().mConfigObject.optString("signature_msg") + "_${BuildConfig.getAppCode()}"
        )
        paramsJson.put("phoneNumber", mobilePhone)
        paramsJson.put("password", password)
        val body: RequestBody = paramsJson.toString().toRequestBody(JSON_MEDIA_TYPE)
        // A new Retrofit with a new OkHttp client is built on every request, so a changed
        // RemoteConfig.misUrl takes effect on the next call.
        currentRetrofit = createRetrofit(RemoteConfig.instance().misUrl)
        apiService = currentRetrofit?.create(UserService::class.java)
        val call: Call<ALTETOResponse>? = apiService?.deleteUser(body)
        if (call != null) {
            enqueueLogin(activity, call, callback)
        }
    }



    /**
     * Sends phone, code and the fixed area code 86, with source and medium from the build channel;
     * for example, channel "store" and app code 7 give medium "store_7". The request goes through
     * UserService.validateResetPwdCaptcha.
     */
    fun loginByVerificationCode(
        activity: BaseActivity?,
        mobilePhone: String,
        code: String,
        callback: ResponseCallback
    ) {
        if (activity != null) {
            activity.showLoading()
        }
        val paramsJson = JSONObject()
        paramsJson.put("areaCode", 86);
        paramsJson.put("phoneNumber", mobilePhone);
        paramsJson.put("verificationCode", code);
        paramsJson.put("source", BuildConfig.getChannel())
        paramsJson.put("medium", BuildConfig.getChannel() + "_${BuildConfig.getAppCode()}")

        val body: RequestBody = paramsJson.toString().toRequestBody(JSON_MEDIA_TYPE)
        currentRetrofit = createRetrofit(RemoteConfig.instance().misUrl)
        apiService = currentRetrofit?.create(UserService::class.java)

        val call: Call<ALTETOResponse>? = apiService?.validateResetPwdCaptcha(body)
        if (call != null) {
            enqueueLogin(activity, call, callback)
        }
    }

    /**
     * Sends phone, password, area code and the remote signature as smsSignature, with no
     * verification code; the request goes through UserService.login.
     */
    fun register(
        activity: BaseActivity?,
        mobile: String,
        password: String,
        callback: ResponseCallback
    ) {
        if (activity != null) {
            activity.showLoading()
        }
        val paramsJson = JSONObject()
        paramsJson.put("areaCode", 86);
        paramsJson.put("phoneNumber", mobile)
        paramsJson.put("password", password)
        paramsJson.put(
            "smsSignature",
            ConfigUtil.instance().mConfigObject.optString("signature_msg")
        )
        paramsJson.put("source", BuildConfig.getChannel());
        paramsJson.put("medium", BuildConfig.getChannel() + "_${BuildConfig.getAppCode()}");

        val body: RequestBody = paramsJson.toString().toRequestBody(JSON_MEDIA_TYPE)
        currentRetrofit = createRetrofit(RemoteConfig.instance().misUrl)
        apiService = currentRetrofit?.create(UserService::class.java)

        val call: Call<ALTETOResponse>? = apiService?.login(body)
        if (call != null) {
            enqueueLogin(activity, call, callback)
        }
    }


    /**
     * Unlike register, this adds the verification code and a nested userInfo object with brand
     * (the remote signature), platform, app version and appId. Putting the JSONObject inside
     * paramsJson nests it in the output, as in
     * {"phoneNumber":"...","userInfo":{"platform":"Android",...}}.
     */
    fun signUp(
        activity: BaseActivity?,
        mobile: String,
        password: String,
        pinCode: String,
        callback: ResponseCallback
    ) {
        if (activity != null) {
            activity.showLoading()
        }
        val paramsJson = JSONObject()
        val userInfo = JSONObject()
        paramsJson.put("areaCode", 86);
        paramsJson.put("phoneNumber", mobile);
        paramsJson.put("password", password);
        paramsJson.put("verificationCode", pinCode);
        paramsJson.put("source", BuildConfig.getChannel());
        paramsJson.put("medium", BuildConfig.getChannel() + "_${BuildConfig.getAppCode()}");
        userInfo.put("brand", ConfigUtil.instance().mConfigObject.optString("signature_msg"))
        userInfo.put("platform", "Android")
        userInfo.put("appVersion", BuildConfig.getVersionName())
        userInfo.put("appId", ChannelUtil.appId);
        paramsJson.put("userInfo", userInfo);

        val body: RequestBody = paramsJson.toString().toRequestBody(JSON_MEDIA_TYPE)
        currentRetrofit = createRetrofit(RemoteConfig.instance().misUrl)
        apiService = currentRetrofit?.create(UserService::class.java)

        val call: Call<ALTETOResponse>? = apiService?.register(body)
        if (call != null) {
            enqueueLogin(activity, call, callback)
        }
    }

    /**
     * 重置密码
     */
    fun resetPassword(
        activity: BaseActivity?,
        mobilePhone: String,
        password: String,
        code: String, callback: ResponseCallback
    ) {
        if (activity != null) {
            activity.showLoading()
        }
        // Source and medium come from the remote signature here, as in loginByPassword, while area
        // code and smsSignature follow the style of register.
        val paramsJson = JSONObject()
        paramsJson.put("source", ConfigUtil.instance().mConfigObject.optString("signature_msg"))
        paramsJson.put(
            "medium",
            ConfigUtil.instance().mConfigObject.optString("signature_msg") + "_${BuildConfig.getAppCode()}"
        )
        paramsJson.put("areaCode", 86);
        paramsJson.put("phoneNumber", mobilePhone)
        paramsJson.put("verificationCode", code);
        paramsJson.put(
            "smsSignature",
            ConfigUtil.instance().mConfigObject.optString("signature_msg")
        )
        // captchaScope is fixed at 1 here, while sendVerificationCode takes it from its use
        // argument.
        paramsJson.put("captchaScope", 1);
        paramsJson.put("password", password)
        // The single password argument fills both password and confirmPassword.
        paramsJson.put("confirmPassword", password);
        val body: RequestBody = paramsJson.toString().toRequestBody(JSON_MEDIA_TYPE)
        currentRetrofit = createRetrofit(RemoteConfig.instance().misUrl)
        apiService = currentRetrofit?.create(UserService::class.java)

        val call: Call<ALTETOResponse>? = apiService?.resetPassword(body)
        if (call != null) {
            enqueueLogin(activity, call, callback)
        }
    }

    /**
     * 发送验证码
     */
    fun sendVerificationCode(
        activity: BaseActivity?,
        phone: String, use: Int,
        callback: ResponseCallback
    ) {
        if (activity != null) {
            activity.showLoading()
        }
        val paramsJson = JSONObject()
        paramsJson.put("areaCode", 86);
        paramsJson.put("phoneNumber", phone)
        // use is sent unchanged as captchaScope, so the body carries the same value that picks the
        // endpoint below.
        paramsJson.put("captchaScope", use);
        paramsJson.put(
            "smsSignature",
            ConfigUtil.instance().mConfigObject.optString("signature_msg")
        )
        paramsJson.put("source", BuildConfig.getChannel());
        paramsJson.put("medium", BuildConfig.getChannel() + "_${BuildConfig.getAppCode()}");

        val body: RequestBody = paramsJson.toString().toRequestBody(JSON_MEDIA_TYPE)
        currentRetrofit = createRetrofit(RemoteConfig.instance().misUrl)
        apiService = currentRetrofit?.create(UserService::class.java)
        // Starts as null, so a null apiService leaves it null and nothing is enqueued.
        var call: Call<ALTETOResponse>? = null
        // scope 0 uses the plain send-code endpoint, any other scope the reset-password one
        if (use == 0) {
            call = apiService?.sendVerificationCode(body)
        } else {
            call = apiService?.getResetPwdCaptcha(body)
        }
        if (call != null) {
            enqueueLogin(activity, call, callback)
        }
    }

    /**
     * Uses the news base URL instead of misUrl and passes id straight to getMoreNews with no JSON
     * body; the reply reaches the caller through NewsCallback.onSuccessNews.
     */
    fun fetchNews(activity: BaseActivity?, id: String, callback: NewsCallback) {
        if (activity != null) {
            activity.showLoading()
        }
        currentRetrofit = createRetrofit(RemoteConfig.instance().m_newsURL)
        apiService = currentRetrofit?.create(UserService::class.java)

        val call: Call<ALTETONewsResponse>? = apiService?.getMoreNews(id)
        if (call != null) {
            enqueueNews(activity, call, callback)
        }
    }

    /**
     * Retrofit.Builder.baseUrl throws IllegalArgumentException when the URL's path does not end in
     * '/', and that exception propagates out of whichever public method called this.
     */
    private fun createRetrofit(baseUrl: String): Retrofit {
        var retrofit = Retrofit.Builder()
            .baseUrl((baseUrl))
            .client(createHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build();
        sharedRetrofit = retrofit
        return retrofit
    }

    /**
     * Connect, read and write each time out after 10 seconds, and a timeout reaches the response
     * callback's onFailure. HeaderInterceptor adds the device headers to every request this client
     * sends.
     */
    private fun createHttpClient() = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .addInterceptor(HeaderInterceptor())
        .build()

    /**
     * Every account method ends here, so all account replies share LoginResponseCallback's
     * handling and its error codes -2 and -3.
     */
    private fun enqueueLogin(
        activity: BaseActivity?,
        call: Call<ALTETOResponse>,
        callback: ResponseCallback
    ) {
        call.enqueue(LoginResponseCallback(activity, callback))
    }
    /**
     * Runs the news call asynchronously and routes its reply to NewsResponseCallback.
     */
    private fun enqueueNews(
        activity: BaseActivity?,
        call: Call<ALTETONewsResponse>,
        callback: NewsCallback
    ) {
        call.enqueue(NewsResponseCallback(activity, callback))
    }

}
