/*
 * Maps a list to true only when it has no elements, for RxJava streams.
 */
package app.di.services

import io.reactivex.functions.Function

object EmptyListPredicate : Function<List<*>, Boolean> {
    override fun apply(list: List<*>): Boolean = list.isEmpty()
}
