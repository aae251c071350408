/*
 * Adds fixed client headers to each outgoing request: keep-alive, device model, Android release,
 * app version, language zh_CN and callType app. It copies the request through newBuilder and
 * passes the copy down the chain.
 */
package app.account.api

import android.os.Build
import app.common.BuildConfig
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so a request already carrying one of these names ends up with both
        // values.
        val builder: Request.Builder = chain.request()
            .newBuilder()
            .addHeader("Connection", "keep-alive")
            .addHeader("phoneModel", Build.MODEL)
            .addHeader("lang", "zh_CN")
            .addHeader("callType", "app")
            .addHeader("systemVersion", Build.VERSION.RELEASE)
            .addHeader("appVersion", BuildConfig.getVersionName())
        return chain.proceed(
            builder
                .build()
        )
    }
}
