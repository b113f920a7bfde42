/*
 * Logs each throwable it receives at error level and does nothing else.
 */
package app.upload

import io.reactivex.functions.Consumer

internal object ErrorLogConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        timber.log.Timber.e(throwable)
    }
}
