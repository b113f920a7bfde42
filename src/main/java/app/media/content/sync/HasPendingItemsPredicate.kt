/*
 * Passes any element whenever the owner reports pending items; the element itself is ignored.
 */
package app.media.content.sync

import io.reactivex.functions.Predicate

class HasPendingItemsPredicate<T>(private val owner: MediaActionsOwner) : Predicate<T> {
    override fun test(t: T): Boolean = owner.hasPendingItems()
}
