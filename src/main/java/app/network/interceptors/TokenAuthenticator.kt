/*
 * OkHttp calls authenticate after a 401. Returning a request retries it with a new Authorization
 * value, while returning null gives up and reports the failed response through ErrorsHandler.
 * Requests without a Bearer header, or with no refresh token stored, are not retried. Otherwise
 * one thread at a time either reuses a token that changed since the failure, or waits for the
 * status source to complete and retries with whatever token it reads afterwards.
 */
package app.network.interceptors

import api.ErrorsHandler
import api.NetworkStatusSource
import api.TokenManager
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.Route
import retrofit2.HttpException
import timber.log.Timber

class TokenAuthenticator(
    private val tokenManager: TokenManager,
    private val authAgent: NetworkStatusSource,
    private val errorsHandler: ErrorsHandler
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        Timber.d("Authenticating for response: $response")
        val refreshToken = tokenManager.refreshToken
        // This is read before the lock, so a token that another thread stores in the meantime
        // shows up as a change below.
        val lastBearerToken = tokenManager.getAccessToken()
        val requestBearerToken = response.request().header("Authorization")

        if (requestBearerToken?.startsWith("Bearer") != true || refreshToken == null) {
            return reportError(response)
        }

        return synchronized(this) {
            val newBearerToken = tokenManager.getAccessToken()

            when {
                newBearerToken != null && newBearerToken != lastBearerToken -> {
                    withAuthorization(response, newBearerToken)
                }

                // When the status source is unavailable, the call gives up at once instead of
                // blocking.
                !authAgent.isAvailable -> {
                    reportError(response)
                }

                else -> {
                    try {
                        // This blocks the calling network thread while holding the lock, so other
                        // failing requests queue behind it; any exception gives up.
                        authAgent.statusFlow.blockingAwait()

                        val authorizationHeader = tokenManager.getAccessToken()
                        if (authorizationHeader != null) {
                            withAuthorization(response, authorizationHeader) ?: reportError(response)
                        } else {
                            reportError(response)
                        }
                    } catch (exception: Exception) {
                        reportError(response)
                    }
                }
            }

        }
    }

    private fun reportError(response: Response): Request? {
        if (!response.isSuccessful) {
            val body = response.body() ?: ResponseBody.create(null, "")
            errorsHandler.handle(HttpException(retrofit2.Response.error<Any>(response.code(), body)), null)
        }

        return null
    }

    private fun withAuthorization(response: Response, bearerToken: String): Request {
        return response.request().newBuilder().apply {
            header("Authorization", bearerToken)
        }.build()
    }
}
