/*
 * Turns an error count into a computation-scheduler timer of that many seconds; for example, a
 * count of 2 waits 2 seconds.
 */
package app.feature.user.dao

import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object RetryDelayMapper : Function<Long, Single<Long>> {
    override fun apply(errorCount: Long): Single<Long> {
        return Single.timer(errorCount, TimeUnit.SECONDS, Schedulers.computation())
    }
}
