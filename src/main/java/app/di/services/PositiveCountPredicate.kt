/*
 * Maps a count to true only when it is above zero, so zero and negative counts give false.
 */
package app.di.services

import io.reactivex.functions.Function

object PositiveCountPredicate : Function<Int, Boolean> {
    override fun apply(count: Int): Boolean = count > 0
}
