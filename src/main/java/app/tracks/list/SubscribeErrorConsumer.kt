/*
 * Turns a failed event subscription into a new one. It resubscribes through the host first and
 * then logs the error with Timber.
 */
package app.tracks.list

import timber.log.Timber

class SubscribeErrorConsumer<T>(
    private val host: TrackViewModelHost<*>
) : io.reactivex.functions.Consumer<T> {

    override fun accept(t: T) {
        val error = t as Throwable
        host.subscribeToEvents()
        Timber.e(error)
    }
}
