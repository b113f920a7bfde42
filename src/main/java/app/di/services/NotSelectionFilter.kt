/*
 * Passes values only while selection mode is off.
 */
package app.di.services

import io.reactivex.functions.Predicate

object NotSelectionFilter : Predicate<Boolean> {
    override fun test(isSelectionMode: Boolean) = !isSelectionMode
}
