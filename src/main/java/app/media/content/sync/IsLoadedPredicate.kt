/*
 * Passes any element while the presenter reports it is loaded; the element is ignored.
 */
package app.media.content.sync

import io.reactivex.functions.Predicate

class IsLoadedPredicate<T>(private val presenter: MediaContentBase) : Predicate<T> {
    override fun test(t: T): Boolean = presenter.isLoaded()
}
