/*
 * Drops the boolean and emits Unit as a plain signal.
 */
package app.di.services

import io.reactivex.functions.Function

object NonNullCheckMapper : Function<Boolean, Unit> {
    override fun apply(it: Boolean) = Unit
}
