/*
 * Wraps Retrofit HTTP errors in a JsonParcelableHttpException built from the failed response and
 * the injected Retrofit, and returns any other throwable unchanged.
 */
package ru.telvolin.api.errors

import retrofit2.HttpException
import retrofit2.Retrofit

class JsonParcelableErrorFactory(private val retrofit: Retrofit) : ErrorFactory {

    override fun handleError(error: Throwable): Throwable =
        when (error) {
            is HttpException -> JsonParcelableHttpException(retrofit, error.response())
            else -> error
        }
}
