/*
 * Error consumer that writes each throwable to the debug log.
 */
package app.paging

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ErrorLogger : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Timber.d(t)
    }
}
