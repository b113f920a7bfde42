/*
 * Reports every unsuccessful response except 401 to ErrorsHandler, tagged with the request URL and
 * the error message. It then returns the response unchanged, so the caller still sees the failure.
 */
package app.network.interceptors

import api.ErrorsHandler
import app.errors.ForisError
import app.errors.GenericApiError
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import retrofit2.HttpException

class ErrorInterceptor(private val apiErrorsHandler: ErrorsHandler) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())

        if (!originalResponse.isSuccessful) {
            val errorCode = originalResponse.code()

            // A 401 is left to TokenAuthenticator, whose reportError handles the responses it
            // cannot retry.
            if (errorCode != HttpURLConnection.HTTP_UNAUTHORIZED) {
                // A 423 becomes a BLOCK error, a 503 becomes a GenericApiError, and any other code
                // becomes an HttpException around the body; e.g. a 404 is reported as an
                // HttpException.
                val error = when (errorCode) {
                    423 -> ForisError(ForisError.ErrorType.BLOCK)
                    HttpURLConnection.HTTP_UNAVAILABLE -> GenericApiError()
                    else -> HttpException(retrofit2.Response.error<Any>(errorCode, originalResponse.body() ?: ResponseBody.create(null, "")))
                }

                val stack = originalResponse.request().url().toString() + " message = ${error.localizedMessage}"
                apiErrorsHandler.handle(error, comment = stack)
            }
        }
        return originalResponse
    }
}
