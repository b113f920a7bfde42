/*
 * Logs each received Throwable through Timber. ItemClickListener uses it for push send failures.
 */
package app.debug

import io.reactivex.functions.Consumer
import timber.log.Timber

object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }

}
