/*
 * Error consumer that accepts any throwable and does nothing with it.
 */
package app.media.more

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
    }

}
