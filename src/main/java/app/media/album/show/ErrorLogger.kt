/*
 * Shared Rx error consumer that logs each throwable through Timber.
 */
package app.media.album.show

import io.reactivex.functions.Consumer
import timber.log.Timber

object ErrorLogger : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
    }
}
