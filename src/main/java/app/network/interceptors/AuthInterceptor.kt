/*
 * Stamps every outgoing request with the current access token as its Authorization header and
 * returns the response untouched.
 */
package app.network.interceptors

import api.TokenManager
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val tokenManager: TokenManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val newRequest = chain.request().newBuilder()
            .apply {
                // A null token sends an empty value rather than no header.
                header("Authorization", tokenManager.getAccessToken() ?: "")
            }
            .build()

        val originalResponse = chain.proceed(newRequest)
        return originalResponse
    }
}
