/*
 * Maps a list to a new list with the same elements.
 */
package app.data.store

import io.reactivex.functions.Function

object ListMapper : Function<List<Any>, List<Any>> {
    override fun apply(items: List<Any>): List<Any> {
        return items.toList()
    }
}
