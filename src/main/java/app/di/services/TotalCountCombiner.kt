/*
 * Passes the total count through unchanged; the boolean does not affect the result.
 */
package app.di.services

import io.reactivex.functions.BiFunction

object TotalCountCombiner : BiFunction<Int, Boolean, Int> {
    override fun apply(totalCount: Int, anonymous: Boolean) = totalCount
}
