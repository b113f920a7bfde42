/*
 * Maps a list to true when it is empty and false otherwise.
 */
package app.media.more

import io.reactivex.functions.Function

object ListEmptyMapper : Function<List<Any>, Boolean> {
    override fun apply(t: List<Any>) = t.isEmpty()
}
