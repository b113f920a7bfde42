/*
 * Adds two Int counts for an RxJava combine step, and an overflow wraps around.
 */
package app.di.services

import io.reactivex.functions.BiFunction

object CountSumCombiner : BiFunction<Int, Int, Int> {
    override fun apply(totalCount: Int, favorite: Int): Int = totalCount + favorite
}
