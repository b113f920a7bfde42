package app.autoload

import io.reactivex.functions.Consumer

/**
 * Hands each emitted item to the tracker's onContentDelivered hook.
 */
class ContentEmitConsumer<T>(private val source: ContentTracker<T>) : Consumer<T> {
    override fun accept(t: T) {
        source.onContentDelivered(t)
    }
}
