// Stand-in for Stetho's OkHttp interceptor (com.facebook.stetho:stetho-okhttp3), not served by any registry:
// the Chrome inspector is a debugging tool, so requests pass through unchanged.
package com.facebook.stetho.okhttp3

import okhttp3.Interceptor
import okhttp3.Response

class StethoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
