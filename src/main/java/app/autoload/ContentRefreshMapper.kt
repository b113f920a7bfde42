package app.autoload

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Maps each change signal to a fresh load of the content.
 */
class ContentRefreshMapper<T>(private val source: ContentTracker<T>) : Function<Unit, ObservableSource<T>> {
    override fun apply(t: Unit): ObservableSource<T> = source.getContent()
}
