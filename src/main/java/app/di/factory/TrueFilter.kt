/*
 * Predicate that passes true values and drops false ones.
 */
package app.di.factory

import io.reactivex.functions.Predicate

object TrueFilter : Predicate<Boolean> {

    override fun test(data: Boolean): Boolean = data

}
