/*
 * Logs each received event at debug level through Timber. A null or a value that is not a
 * NamedEvent fails the cast and throws.
 */
package app.tracks.list

import app.ui.base.NamedEvent
import timber.log.Timber

object EventLogger : io.reactivex.functions.Consumer<Any?> {

    override fun accept(t: Any?) {
        Timber.d("Event: ${t as NamedEvent}")
    }
}
