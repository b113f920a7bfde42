/*
 * Sets the User-Agent header on every outgoing request to the app name and version plus OS
 * release, brand and device, e.g. "Android 12; brand device".
 */
package app.di.modules

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

object UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val requestBuilder: Request.Builder = request.newBuilder()
        val userAgent =
                "SecondMemory/1.2.8.release (Linux; Android ${Build.VERSION.RELEASE}; ${Build.BRAND} ${Build.DEVICE}) Mobile"
        // header() replaces any existing User-Agent value instead of adding a second one.
        requestBuilder.header("User-Agent", userAgent)
        return chain.proceed(requestBuilder.build())
    }
}
