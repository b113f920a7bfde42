/*
 * An RxJava error consumer that logs each throwable at error level through Timber.
 */
package app.push

import io.reactivex.functions.Consumer

object ErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        timber.log.Timber.e(t)
    }
}
