/*
 * True exactly when the emitted list is empty.
 */
package app.albums.list

import io.reactivex.functions.Predicate

internal object EmptyListPredicate : Predicate<List<*>> {
    @Throws(Exception::class)
    override fun test(t: List<*>): Boolean = t.isEmpty()
}
