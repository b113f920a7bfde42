/*
 * Logs each received error count at debug level through Timber.
 */
package app.feature.user.dao

import io.reactivex.functions.Consumer
import timber.log.Timber

object ErrorCountLogger : Consumer<Long> {
    override fun accept(it: Long) {
        Timber.d("No. of error - $it")
    }
}
