/*
 * Logs each received throwable at error level through Timber.
 */
package app.di.services

import io.reactivex.functions.Consumer

object ErrorLogger2 : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        timber.log.Timber.e(t)
    }
}
