/*
 * Error-mapping function for a Single: an HTTP 404 becomes a new ApiException, and every other
 * throwable is re-emitted unchanged.
 */
package app.upload

import app.errors.ApiException
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.HttpException

object NotFoundErrorMapper : Function<Throwable, Single<Any>> {
    override fun apply(it: Throwable): Single<Any> {
        return if (it is HttpException && it.code() == 404) Single.error(ApiException()) else Single.error(it)
    }
}
