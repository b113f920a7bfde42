/*
 * Rx error consumer that logs each throwable at Timber's error level.
 */
package app.di.services

import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        timber.log.Timber.e(t)
    }
}
