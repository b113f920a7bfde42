/*
 * Turns an HttpException into an error Flowable and any other throwable into a one-item Flowable,
 * so only HTTP failures are signalled as errors.
 */
package app.feature.user.dao

import io.reactivex.Flowable
import io.reactivex.functions.Function
import retrofit2.HttpException

object HttpErrorMapper: Function<Throwable, Flowable<Throwable>> {
    override fun apply(t: Throwable): Flowable<Throwable> {
        return if (t is HttpException) {
            Flowable.error(t)
        } else {
            Flowable.just(t)
        }
    }
}
