/*
 * Combines two flags for RxJava: the result is true while loading or when content exists, and
 * false only when both are false.
 */
package app.di.services

import io.reactivex.functions.BiFunction

object InProgressOrNotEmptyCombiner : BiFunction<Boolean, Boolean, Boolean> {
    override fun apply(isInProgress: Boolean, isNotEmpty: Boolean): Boolean =
        isInProgress || isNotEmpty
}
